/*
 * Builds PaymentsClient instances from an environment, passing 1 for Production and 3 for any
 * other environment. The config pairs the environment with this factory, and the repository holds
 * one client.
 */
package googlepay

import android.content.Context
import app.googlepay.GooglePayEnvironment
import com.google.android.gms.wallet.PaymentsClient

class PaymentsClientFactory(private val context: Context) {
    fun create(environment: GooglePayEnvironment): PaymentsClient =
        PaymentsClient(context, if (environment == GooglePayEnvironment.Production) 1 else 3)
}

class GooglePayConfig(val environment: GooglePayEnvironment, val clientFactory: PaymentsClientFactory)

class GooglePayRepository(val client: PaymentsClient)
