/*
 * A property delegate whose writes go through beforeChange. Subclasses override beforeChange to
 * check or veto a new value before it is stored.
 */
package properties

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

open class ObservableValue<V>(initial: V) : ReadWriteProperty<Any?, V> {
    var value: V = initial
        set(newValue) {
            // When beforeChange returns false, the old value stays and the write is dropped
            // without notice.
            if (beforeChange(field, newValue)) field = newValue
        }

    protected open fun beforeChange(oldValue: V, newValue: V): Boolean = true

    override fun getValue(thisRef: Any?, property: KProperty<*>): V = value

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: V) {
        this.value = value
    }
}
