package app.metadata

data class PaymentMethodMetadata(
    val stripeIntent: Any?,
    val billingDetailsCollectionConfiguration: Any?,
    val allowsDelayedPaymentMethods: Boolean,
    val allowsPaymentMethodsRequiringShippingAddress: Boolean,
    val paymentMethodOrder: List<*>,
    val consentBehavior: Any?,
    val merchantName: String?,
    val defaultBillingDetails: Any?,
    val shippingDetails: Any?,
    val sharedDataSpecs: List<Any?>,
    val externalPaymentMethodSpecs: List<Any?>,
    val billingConfig: Any?,
    val hasCustomerConfiguration: Boolean,
    val isGooglePayReady: Any?,
    val defaultBilling: Any?,
    val linkInlineConfiguration: Any?,
    val paymentMethodSaveConsentBehavior: Any?,
    val linkMode: Any?,
    val financialConnectionsAvailable: Boolean,
    val cardBrandFilter: Any?,
)
