// Stand-in for the Compose runtime's composition locals, providers, side effects and node appliers (Compose is not served).
package runtime

import androidx.compose.runtime.Composer
import composables.ComposableContent

class LocalKey(@JvmField val defaultValue: Any?) {
    fun provides(value: Any?) = ProvidedLocalValue(this, value)
}

class ProvidedLocalValue(@JvmField val key: LocalKey, @JvmField val value: Any?)

object RememberedSlot {
    @JvmField val EMPTY: Any = Composer.Empty
}

class SkipUpdater(@JvmField val composer: Composer)

object Effects {
    fun sideEffect(effect: () -> Unit, composer: Composer) {
        composer.sideEffects += effect
    }
}

object CompositionHelpers {
    fun provideSingle(value: ProvidedLocalValue, content: ComposableContent, composer: Composer, changed: Int) =
        provideAll(arrayOf(value), content, composer, changed)

    fun provideAll(values: Array<ProvidedLocalValue>, content: ComposableContent, composer: Composer, changed: Int) {
        val saved = values.map { it.key to (if (composer.locals.containsKey(it.key)) composer.locals[it.key] else Unset) }
        values.forEach { composer.locals[it.key] = it.value }
        try {
            content.invoke(composer, (changed shr 3) and 14)
        } finally {
            saved.asReversed().forEach { (key, old) -> if (old === Unset) composer.locals.remove(key) else composer.locals[key] = old }
        }
    }

    /**
     * The setter runs at once on the last node, whereas Compose's composer.apply queues it to run
     * later on the current node.
     */
    fun updateNode(composer: Composer, value: Any?, setter: (Any?, Any?) -> Unit) = setter(composer.nodes.last(), value)

    private object Unset
}
