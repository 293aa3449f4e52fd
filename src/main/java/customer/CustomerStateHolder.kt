/*
 * Holds saved payment methods in a state flow, which starts empty unless a list is given.
 */
package customer

import kotlinx.coroutines.flow.MutableStateFlow
import paymentsheet.PaymentMethodItem

class CustomerStateHolder(paymentMethods: List<PaymentMethodItem> = emptyList()) {
    val paymentMethods = MutableStateFlow(paymentMethods)
}
