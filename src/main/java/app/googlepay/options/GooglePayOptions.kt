package app.googlepay.options

data class GooglePayOptions(val merchantName: String?, val existingPaymentMethodRequired: Boolean = false)
