/*
 * The controller holds the current payment selection in a state flow, null unless one is given,
 * and the screen model keeps a controller.
 */
package checkout

import kotlinx.coroutines.flow.MutableStateFlow
import paymentdata.PaymentSelection

class CheckoutController(initial: PaymentSelection? = null) {
    val selection = MutableStateFlow(initial)
}

class CheckoutScreenModel(val controller: CheckoutController)
