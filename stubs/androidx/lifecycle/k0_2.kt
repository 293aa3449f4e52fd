// Stand-in for androidx.lifecycle's per-owner saved-state-handles view model.
package androidx.lifecycle

object k0_2 {
    private const val KEY = "androidx.lifecycle.internal.SavedStateHandlesVM"

    /**
     * Empty here, while androidx's keeps a map of handles.
     */
    class SavedStateHandlesVM : ViewModel()

    @JvmStatic fun i(owner: ViewModelStoreOwner): SavedStateHandlesVM {
        val store = owner.viewModelStore
        return store[KEY] as? SavedStateHandlesVM ?: SavedStateHandlesVM().also { store.put(KEY, it) }
    }
}
