// Stand-in for the Compose runtime composer (Compose is not served): records groups, nodes, slots and calls.
package androidx.compose.runtime

open class Composer {
    val groups = mutableListOf<Int>()
    val openGroups = ArrayDeque<Int>()
    val nodes = mutableListOf<Any?>()
    val calls = mutableListOf<List<Any?>>()
    val locals = HashMap<Any?, Any?>()
    val slots = mutableListOf<Any?>()
    val sideEffects = mutableListOf<() -> Unit>()
    private var cursor = 0
    var skipping = false
    var inserting = true
    var skips = 0
    var nodeDepth = 0
    val compoundKeyHash: Int get() = openGroups.fold(0) { h, k -> h * 31 + k }

    fun isSkipping(): Boolean = skipping
    fun skipGroup() { skips++ }
    /**
     * Here this only counts the skip, while the Compose composer also moves its reader past the
     * rest of the group.
     */
    fun skipToGroupEnd() { skips++ }
    fun startGroup(key: Int) { groups += key; openGroups.addLast(key) }
    fun endGroup(isNode: Boolean = false) { openGroups.removeLastOrNull(); if (isNode) nodeDepth-- }
    fun startReusableNode() { nodeDepth++; startGroup(125) }
    fun createNode(factory: Any?) { nodes += if (factory is Function0<*>) factory() else factory }
    fun useNode() {}
    fun record(vararg call: Any?) { calls += call.toList() }
    fun consume(key: Any?): Any? = if (locals.containsKey(key)) locals[key] else (key as? runtime.LocalKey)?.defaultValue
    fun currentLocalMap(): Any = HashMap(locals)

    private fun nextSlot(): Any? {
        if (cursor == slots.size) slots += Empty
        return slots[cursor++]
    }
    fun rememberedValue(): Any? = nextSlot()
    fun updateRememberedValue(value: Any?) { slots[cursor - 1] = value }
    fun changed(value: Any?): Boolean {
        val old = nextSlot()
        if (old == value) return false
        slots[cursor - 1] = value
        return true
    }
    fun changedInstance(value: Any?): Boolean {
        val old = nextSlot()
        if (old === value) return false
        slots[cursor - 1] = value
        return true
    }
    fun changed(value: Int) = changed(value as Any?)
    fun changedLong(value: Long) = changed(value as Any?)
    fun changedBoolean(value: Boolean) = changed(value as Any?)
    fun recompose() { cursor = 0; inserting = false; openGroups.clear() }
    fun applySideEffects() { sideEffects.toList().also { sideEffects.clear() }.forEach { it() } }

    companion object {
        @JvmField val Empty: Any = object { override fun toString() = "Empty" }
    }
}

object ChangedFlags {
    @JvmStatic fun update(flags: Int): Int = (flags and -920350135) or ((flags and 613566756) shr 1) or
        (flags and 306783378) or (((flags and 306783378) shl 1) and (flags and 613566756))
}
