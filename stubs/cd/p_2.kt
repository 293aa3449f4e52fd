// Stand-in for a library composable (Compose is not served): it records its call.
package cd

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

object p_2 {
    @JvmStatic fun h(flags: Int, composer: Composer, modifier: Modifier, text: String) = composer.record("cd.p_2.h", flags, modifier, text)
}
