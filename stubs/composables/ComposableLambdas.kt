// Stand-in for the Compose runtime's remembered composable lambdas (Compose is not served).
package composables

import androidx.compose.runtime.Composer

object ComposableLambdas {
    fun remember(key: Int, composer: Composer, block: (Any?, Any?) -> Unit): ComposableContent {
        val cached = composer.rememberedValue()
        if (cached is ComposableContent && cached.key == key && cached.block == block) return cached
        return ComposableContent(block, true, key).also { composer.updateRememberedValue(it) }
    }
}
