// Stand-in for androidx.activity's OnBackPressedDispatcher under its shrunk name (the AAR is not served).
package e

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class y_2 {
    val callbacks = mutableListOf<f.e_2>()

    fun a(owner: LifecycleOwner, callback: f.e_2) {
        val lifecycle = owner.lifecycle
        if (lifecycle.currentState == Lifecycle.State.DESTROYED) return
        callbacks.add(callback)
        callback.dispatcher = this
        lifecycle.addObserver(LifecycleEventObserver { _, event -> if (event == Lifecycle.Event.ON_DESTROY) callback.remove() })
    }

    fun onBackPressed(): Boolean {
        val callback = callbacks.lastOrNull { it.isEnabled } ?: return false
        callback.handleOnBackPressed()
        return true
    }
}
