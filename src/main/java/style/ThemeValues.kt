/*
 * Supplies theme values to composition and a side effect that styles the system bars. A
 * composition-local key carries ThemeColors whose default uses a clear status bar color.
 * indicationFor reads that key from the composer and wraps its primary color in a ripple
 * indication. adjustTextStyle only switches font padding on a copy of the style. SystemBarsEffect
 * is a plain callback that, when invoked, paints the window's status bar and sets or clears the
 * light-status-bar flag.
 */
package style

import android.view.View
import android.view.Window
import androidx.compose.runtime.Composer
import graphics.ColorConstants
import runtime.LocalKey
import text.TextStyleSpec

data class ThemeColors(val statusBarColor: Long, val primary: Long)

data class RippleIndication(val color: Long)

data class SelectionColors(val handleColor: Long, val backgroundColor: Long)

object SelectionColorDefaults {
    @JvmField val DEFAULT = SelectionColors(0xFF2196F3L, 0x662196F3L)
}

object ThemeValues {
    @JvmField val LOCAL_THEME_COLORS = LocalKey(ThemeColors(ColorConstants.CLEAR, 0xFF6200EEL))

    fun indicationFor(composer: Composer): Any? = RippleIndication((composer.consume(LOCAL_THEME_COLORS) as ThemeColors).primary)

    fun adjustTextStyle(style: TextStyleSpec, flag: Boolean): TextStyleSpec = style.copy(includeFontPadding = flag)
}

class SystemBarsEffect(
    @JvmField val window: Window?,
    @JvmField val view: View,
    @JvmField val statusBarColor: Long,
    @JvmField val darkIcons: Boolean,
) : () -> Unit {
    @Suppress("DEPRECATION")
    override fun invoke() {
        // Without a window there is nothing to style, so the effect returns and changes nothing.
        val window = window ?: return
        window.statusBarColor = statusBarColor.toInt()
        val decor = window.decorView
        val flag = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        // Only the light-status-bar bit changes, which gives dark icons when set; every other
        // visibility flag keeps its value.
        decor.systemUiVisibility = if (darkIcons) decor.systemUiVisibility or flag else decor.systemUiVisibility and flag.inv()
    }
}
