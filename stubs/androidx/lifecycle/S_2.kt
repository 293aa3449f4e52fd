// Stand-in for the lifecycle MutableLiveData (the livedata AAR is not served).
package androidx.lifecycle

import java.util.concurrent.CopyOnWriteArrayList

class S_2 {
    @Volatile private var current: Any? = null
    private val observers = CopyOnWriteArrayList<(Any?) -> Unit>()

    fun h(value: Any?) {
        current = value
        observers.forEach { it(value) }
    }

    fun getValue(): Any? = current

    fun observe(observer: (Any?) -> Unit) {
        observers.add(observer)
    }
}
