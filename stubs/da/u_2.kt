// Stand-in for a library composable (Compose is not served): it records its call.
package da

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

object u_2 {
    @JvmStatic fun r(state: z9.K_2, modifier: Modifier, composer: Composer, flags: Int) = composer.record("da.u_2.r", state, modifier, flags)
}
