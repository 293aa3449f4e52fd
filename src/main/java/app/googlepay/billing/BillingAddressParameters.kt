package app.googlepay.billing

enum class BillingAddressFormat { Min, Full }

data class BillingAddressParameters(val isRequired: Boolean, val format: BillingAddressFormat, val isPhoneNumberRequired: Boolean)
