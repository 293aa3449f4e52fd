// Stand-in for androidx.activity's OnBackPressedDispatcher (the AAR is not served).
package androidx.activity

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class OnBackPressedDispatcher {
    val callbacks = mutableListOf<OnBackPressedCallback>()

    fun addCallback(owner: LifecycleOwner, callback: OnBackPressedCallback) {
        val lifecycle = owner.lifecycle
        if (lifecycle.currentState == Lifecycle.State.DESTROYED) return
        // Added at once here; androidx adds it on ON_START and removes it on ON_STOP.
        callbacks.add(callback)
        callback.dispatcher = this
        lifecycle.addObserver(LifecycleEventObserver { _, event -> if (event == Lifecycle.Event.ON_DESTROY) callback.remove() })
    }
}
