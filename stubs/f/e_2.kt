// Stand-in for androidx.activity's OnBackPressedCallback under its shrunk name (the AAR is not served).
package f

abstract class e_2(var isEnabled: Boolean) {
    var dispatcher: e.y_2? = null
    abstract fun handleOnBackPressed()
    fun remove() { dispatcher?.callbacks?.remove(this); dispatcher = null }
}
