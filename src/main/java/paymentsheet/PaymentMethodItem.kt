/*
 * Holds a payment method item's id, and a postal address whose parts are all optional.
 */
package paymentsheet

data class PaymentMethodItem(val id: String)

data class Address(val city: String?, val country: String?, val line1: String?, val line2: String?, val postalCode: String?, val state: String?)
