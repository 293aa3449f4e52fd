/*
 * Holds shared payment settings as one immutable value. Most parts are typed Any?, and the
 * ordering, external method and network preferences are string lists. DismissHandler is a
 * one-method callback that a lambda can implement.
 */
package common

data class CommonConfiguration(
    val merchantDisplayName: String,
    val customer: Any?,
    val googlePay: Any?,
    val defaultBillingDetails: Any?,
    val shippingDetails: Any?,
    val allowsDelayedPaymentMethods: Boolean,
    val allowsPaymentMethodsRequiringShippingAddress: Boolean,
    val appearance: Any?,
    val paymentMethodOrder: List<String>,
    val allowsRemovalOfLastSavedPaymentMethod: Boolean,
    val externalPaymentMethods: List<String>,
    val preferredNetworks: List<String>,
    val cardBrandAcceptance: Any?,
)

fun interface DismissHandler { fun dismiss() }
