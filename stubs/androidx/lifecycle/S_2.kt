// Stand-in for the lifecycle MutableLiveData (the livedata AAR is not served).
package androidx.lifecycle

class S_2 {
    @Volatile private var current: Any? = null

    fun h(value: Any?) {
        current = value
    }

    fun getValue(): Any? = current
}
