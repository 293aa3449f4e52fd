/*
 * Applies one of two fixed state resets chosen by kind: 24 hides an ExitState, and 25 clears a
 * VerificationState's progress and error. Any other kind throws IllegalArgumentException.
 */
package app.stripe.dispatch

import async.AsyncUninitialized
import exit.ExitState
import verification.VerificationState

class StateTransform(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(state: Any?): Any? = when (kind) {
        24 -> (state as ExitState).copy(visible = false)
        25 -> (state as VerificationState).copy(progress = AsyncUninitialized, error = null)
        else -> throw IllegalArgumentException("Unknown state transform $kind")
    }
}
