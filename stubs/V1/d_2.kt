// Stand-in for a library composable (Compose is not served): it records its call and runs its content.
package V1

import androidx.compose.runtime.Composer
import composables.ComposableContent

object d_2 {
    @JvmStatic fun L(state: j9.b_2, content: ComposableContent, composer: Composer, flags: Int) {
        composer.record("V1.d_2.L", state, content, flags)
        content(composer, 0)
    }
}
