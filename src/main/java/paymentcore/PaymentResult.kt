/*
 * Declares an open PaymentResult class and a LinkSignupPayload that carries an isReturning flag.
 */
package paymentcore

open class PaymentResult

class LinkSignupPayload(@JvmField val isReturning: Boolean)
