package app.defaults

data class BillingDetailsCollection(val name: String, val email: String, val phone: String, val address: String)

object Defaults {
    val billingConfiguration = BillingDetailsCollection("automatic", "automatic", "automatic", "automatic")
    val paymentMethodOrder: List<String> = emptyList()
}
