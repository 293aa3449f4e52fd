/*
 * Address completion event data, and a suspend lambda that hands one fixed event to the reporter
 * each time it runs in a coroutine scope.
 */
package events

import address.AddressEventReporter
import kotlinx.coroutines.CoroutineScope

data class AddressCompletedEvent(val country: String, val autocompleteUsed: Boolean, val editDistance: Int)

class SendEvent(private val reporter: AddressEventReporter, private val event: AddressCompletedEvent, cont: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = reporter.onAddressCompleted(event)
}
