package app.paymentsheet.config

import app.googlepay.GooglePayEnvironment

data class GooglePayConfig(val environment: GooglePayEnvironment, val countryCode: String, val currencyCode: String? = null)
