// Stand-in for the Google Pay wallet service (repository and launcher; Play services wallet is not served).
package app.googlepay

import android.content.Context
import app.core.Logger
import app.googlepay.billing.BillingAddressParameters
import app.googlepay.options.GooglePayOptions
import app.metadata.PaymentMethodMetadata
import app.paymentsheet.config.GooglePayConfig
import app.paymentsheet.ui.GooglePayCallbacks

class GooglePayRepository(
    val context: Context,
    val environment: GooglePayEnvironment,
    val billingAddressParameters: BillingAddressParameters,
    val existingPaymentMethodRequired: Boolean,
    val allowCreditCards: Boolean,
    val options: GooglePayOptions,
    val logger: Logger,
)

data class GooglePayLauncher(val config: GooglePayConfig, val metadata: PaymentMethodMetadata, val value: String, val callbacks: GooglePayCallbacks)

object GooglePayLaunchers {
    @JvmStatic
    fun createLauncher(config: GooglePayConfig, metadata: PaymentMethodMetadata, value: String, callbacks: GooglePayCallbacks): Any =
        GooglePayLauncher(config, metadata, value, callbacks)
}
