// Stand-in for the Material colour set and text-style local (Compose Material is not served).
package material

import runtime.LocalKey
import text.TextStyleSpec

data class ColorPalette(
    val primary: Long, val primaryVariant: Long, val secondary: Long, val secondaryVariant: Long,
    val background: Long, val surface: Long, val error: Long, val onPrimary: Long,
    val onSecondary: Long, val onBackground: Long, val onSurface: Long, val onError: Long, val isLight: Boolean,
)

object TextLocals {
    @JvmField val LOCAL_TEXT_STYLE = LocalKey(TextStyleSpec())
}
