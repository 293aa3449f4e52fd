// Stand-in for a library composable (Compose is not served): it records its call.
package d8

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

object f0_2 {
    @JvmStatic fun n(onClick: () -> Unit, modifier: Modifier, composer: Composer, flags: Int) = composer.record("d8.f0_2.n", onClick, modifier, flags)
}
