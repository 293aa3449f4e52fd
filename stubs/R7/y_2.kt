// Stand-in for a library composable (Compose is not served): it records its call.
package R7

import androidx.compose.runtime.Composer

class y_2 {
    fun a(state: j3.j_2, composer: Composer, flags: Int) = composer.record("R7.y_2.a", state, flags)
}
