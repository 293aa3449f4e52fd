// Stand-in for the lifecycle MutableLiveData (the livedata AAR is not served).
package androidx.lifecycle

class MutableLiveData {
    @Volatile private var current: Any? = null

    fun setValue(value: Any?) {
        current = value
    }

    fun getValue(): Any? = current
}
