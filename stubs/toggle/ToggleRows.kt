// Stand-in for the app's toggle row (outside this part; Compose is not served): it records its call.
package toggle

import androidx.compose.runtime.Composer
import functions.ZeroArgFunction
import layout.LayoutModifier

object ToggleRows {
    fun ToggleRow(modifier: LayoutModifier, checked: Boolean?, onToggle: ZeroArgFunction, composer: Composer, flags: Int) =
        composer.record("ToggleRow", modifier, checked, onToggle, flags)
}
