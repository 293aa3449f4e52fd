// Stand-in for a library composable (Compose is not served): it records its call.
package v7

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

object z_2 {
    @JvmStatic fun b(state: U9.G1_2, modifier: Modifier, composer: Composer, flags: Int) = composer.record("v7.z_2.b", state, modifier, flags)
}
