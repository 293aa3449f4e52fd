/*
 * Builds analytics requests for one endpoint. To each event's params it adds the event name,
 * publishable key, package name and product usage.
 */
package paymentanalytics

import analytics.AnalyticsEvent
import android.content.Context
import keys.KeyProvider
import network.AnalyticsFactory
import network.AnalyticsRequest

/**
 * If the analytics.endpoint system property is set, the endpoint comes from it; otherwise a
 * built-in address is used.
 */
class PaymentAnalyticsFactory(
    private val context: Context, private val keyProvider: KeyProvider, private val productUsage: Set<String>,
    private val endpoint: String = System.getProperty("analytics.endpoint") ?: "https://localhost/analytics",
) : AnalyticsFactory {
    /**
     * Caller params are added last, so a caller key such as "event" replaces the base value. An
     * empty productUsage yields an empty string.
     */
    override fun create(event: AnalyticsEvent, params: Map<String, Any?>): AnalyticsRequest =
        AnalyticsRequest(endpoint, mapOf(
            "event" to event.eventName, "publishable_key" to keyProvider.invoke(), "app_id" to context.packageName,
            "product_usage" to productUsage.joinToString(","),
        ) + params)
}
