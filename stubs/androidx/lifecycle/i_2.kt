// Stand-in for obfuscated lifecycle internals (the livedata AAR is not served).
package androidx.lifecycle

class i_2 {
    @JvmField var m: Any? = null
}
