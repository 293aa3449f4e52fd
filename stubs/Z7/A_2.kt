// Stand-in for a library composable (Compose is not served): it records its call.
package Z7

import androidx.compose.runtime.Composer

object A_2 {
    @JvmStatic fun c(state: T7.b_2, onClick: () -> Unit, composer: Composer, flags: Int) = composer.record("Z7.A_2.c", state, onClick, flags)
}
