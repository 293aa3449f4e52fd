/*
 * Rejects any write, by throwing IllegalStateException, once the owning options are locked. While
 * they are unlocked, every write goes through.
 */
package renderer

import properties.ObservableValue

class OptionProperty<V>(initial: V, private val owner: RendererOptions) : ObservableValue<V>(initial) {
    override fun beforeChange(oldValue: V, newValue: V): Boolean {
        check(!owner.isLocked) { "Cannot modify locked renderer options" }
        return true
    }
}
