// Stand-in for the Compose UI node key-hash and modifier-materializing helpers (Compose is not served).
package support

import androidx.compose.runtime.Composer
import runtime.SkipUpdater

object NodeSupport {
    fun applyKeyHash(hash: Int, composer: Composer, value: Int, setter: (Any?, Any?) -> Unit) {
        if (composer.inserting) composer.rememberedValue()
        composer.updateRememberedValue(value)
        setter(composer.nodes.last(), hash)
    }

    fun materialize(changed: Int, materializer: (SkipUpdater) -> Unit, updater: SkipUpdater, composer: Composer, groupKey: Int) {
        materializer(updater)
        composer.startGroup(groupKey)
    }
}
