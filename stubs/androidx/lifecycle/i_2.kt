// Stand-in for lifecycle internals (the livedata AAR is not served).
package androidx.lifecycle

class i_2 {
    @JvmField var m: Any? = null
}
