/*
 * Holds a nullable client secret and an optional payment method id.
 */
package confirm

data class ConfirmParams(val clientSecret: String?, val paymentMethodId: String? = null)
