package app.payments

import config.PaymentSettings
import javax.inject.Provider

/** Reads the payment configuration from [provider] on each call: index 0 gives the publishable key, 1 the connected account id. */
class ConfigValueLambda(val provider: Provider<*>, val index: Int) : () -> Any? {
    override fun invoke(): Any? {
        val settings = provider.get() as PaymentSettings
        return when (index) {
            0 -> settings.publishableKey
            1 -> settings.accountId
            else -> throw IllegalArgumentException("Unknown index $index")
        }
    }
}
