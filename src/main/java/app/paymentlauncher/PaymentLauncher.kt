package app.paymentlauncher

import androidx.activity.result.ActivityResultLauncher
import javax.inject.Provider

class PaymentLauncherComponent(val enableLogging: Provider<Boolean>, val productUsage: Provider<Set<String>>)

class PaymentLauncherFactory(val component: PaymentLauncherComponent)

class PaymentLauncher(
    val publishableKey: () -> Any?,
    val stripeAccountId: () -> Any?,
    val hostActivityLauncher: ActivityResultLauncher<*>,
    val statusBarColor: Int?,
    val includePaymentSheetAuthenticators: Boolean,
    val enableLogging: Boolean,
    val productUsage: Set<String>,
) {
    data class Args(val publishableKey: String, val stripeAccountId: String?, val clientSecret: String, val statusBarColor: Int?)

    /** Hands the confirmation of [clientSecret] to the host launcher, with the keys read at this moment. */
    @Suppress("UNCHECKED_CAST")
    fun confirm(clientSecret: String) = (hostActivityLauncher as ActivityResultLauncher<Args>)
        .launch(Args(publishableKey() as String, stripeAccountId() as String?, clientSecret, statusBarColor))
}
