// Stand-in for obfuscated lifecycle internals (the livedata AAR is not served); x0_2 is ViewModelStoreOwner.
package androidx.lifecycle

typealias x0_2 = ViewModelStoreOwner

class i_2 {
    @JvmField var m: Any? = null
}
