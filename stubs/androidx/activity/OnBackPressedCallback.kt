// Stand-in for androidx.activity's OnBackPressedCallback (the AAR is not served).
package androidx.activity

abstract class OnBackPressedCallback(var isEnabled: Boolean) {
    var dispatcher: OnBackPressedDispatcher? = null
    abstract fun handleOnBackPressed()
    fun remove() { dispatcher?.callbacks?.remove(this); dispatcher = null }
}
