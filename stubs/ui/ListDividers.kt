// Stand-in for the app's list divider (outside this part; Compose is not served): it records its call.
package ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

object ListDividers {
    fun divider(modifier: Modifier, composer: Composer, flags: Int) = composer.record("divider", modifier, flags)
}
