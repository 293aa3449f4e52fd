// Stand-in for a library composable (Compose is not served): it records its call.
package U9

import androidx.compose.runtime.Composer

object M0_2 {
    @JvmStatic fun G(state: ca.d_2, onClick: () -> Unit, composer: Composer, flags: Int) = composer.record("U9.M0_2.G", state, onClick, flags)
}
