/*
 * A selection is either saved, wrapping an existing payment method, or new, wrapping create
 * params.
 */
package paymentselection

sealed interface PaymentSelection

class SavedSelection(val paymentMethod: Any?, val walletType: Any? = null, val paymentMethodOptionsParams: Any? = null) : PaymentSelection {
    val method: Any? get() = paymentMethod
}

class NewSelection(val paymentMethodCreateParams: Any? = null) : PaymentSelection
