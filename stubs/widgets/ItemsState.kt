// Stand-in for Compose animated-content item state, modifier-chain holders and trigger actions (Compose is not served).
package widgets

import androidx.compose.ui.Modifier

class ItemEntry(val key: Any?, var visible: Boolean = true)

open class ScopeOwner {
    val pending = LinkedHashSet<ItemsScope>()
    /**
     * In this stub, invalidation only adds the scope to pending and returns whether it was new,
     * while Compose schedules recomposition and returns an InvalidationResult.
     */
    open fun invalidate(scope: ItemsScope, instance: Any?): Any? = pending.add(scope)
}

class ItemsScope(var owner: ScopeOwner?)

class ItemsState(var currentKey: Any?, var scope: ItemsScope?) {
    val items: MutableList<ItemEntry> = ArrayList()
}

fun interface TriggerAction { operator fun invoke() }

class PrimaryElement : Modifier {
    companion object { @JvmField val INSTANCE = PrimaryElement() }
}

class SecondaryElement : Modifier {
    companion object { @JvmField val INSTANCE = SecondaryElement() }
}

class PrimaryHolder(var modifier: Modifier = Modifier) {
    companion object { fun chainOf(holder: PrimaryHolder): Modifier = holder.modifier }
}

class SecondaryHolder(var modifier: Modifier = Modifier) {
    companion object { fun chainOf(holder: SecondaryHolder): Modifier = holder.modifier }
}
