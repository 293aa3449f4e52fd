// Stand-in for library composables (Compose is not served): each records its call.
package d7

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

object c_2 {
    @JvmStatic fun e(state: r9.w_2, item: r9.p_2, composer: Composer, flags: Int) = composer.record("d7.c_2.e", state, item, flags)

    @JvmStatic fun g(modifier: Modifier, state: v8.l, composer: Composer, flags: Int) = composer.record("d7.c_2.g", modifier, state, flags)
}
