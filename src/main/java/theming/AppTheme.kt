/*
 * Provides a color palette and a text style to composed content. apply uses the given typography,
 * or falls back to the text style already provided in composition, then supplies both locals
 * together while running the content.
 */
package theming

import androidx.compose.runtime.Composer
import composables.ComposableContent
import material.ColorPalette
import material.TextLocals
import runtime.CompositionHelpers
import runtime.LocalKey
import text.TextStyleSpec

object AppTheme {
    @JvmField val LOCAL_COLORS = LocalKey(null)

    fun apply(
        colors: ColorPalette,
        typography: TextStyleSpec?,
        shapes: Any?,
        content: ComposableContent,
        composer: Composer,
        changed: Int,
        defaultsMask: Int,
    ) {
        val textStyle = typography ?: composer.consume(TextLocals.LOCAL_TEXT_STYLE) as TextStyleSpec
        // The content's change flags take bits 10 to 12 of changed moved into bits 4 to 6, so
        // changed 7168 gives 112.
        CompositionHelpers.provideAll(
            arrayOf(LOCAL_COLORS.provides(colors), TextLocals.LOCAL_TEXT_STYLE.provides(textStyle)),
            content, composer, (changed shr 6) and 112,
        )
    }
}
