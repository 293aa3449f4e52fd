/*
 * Writes an Async into state according to kind. Kind 1 copies an InstitutionPickerState with the
 * new payload; any other kind throws.
 */
package reducers

import app.stripe.dispatch.InstitutionPickerState
import async.Async

class AsyncReducer(private val kind: Int) : (Any?, Async) -> Any? {
    override fun invoke(state: Any?, async: Async): Any? = when (kind) {
        1 -> (state as InstitutionPickerState).copy(payload = async)
        else -> throw IllegalArgumentException("Unknown reducer kind $kind")
    }
}
