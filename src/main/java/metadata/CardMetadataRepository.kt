/*
 * Groups card-metadata pieces. CardMetadataLoader records each logged analytics event with its
 * key, in call order. CardMetadataRepository holds the in-memory, remote and static sources plus a
 * work context.
 */
package metadata

import android.content.Context
import com.stripe.android.networking.PaymentAnalyticsEvent
import common.LoaderTask

class CardMetadataLoader(val appContext: Context) {
    val events = mutableListOf<Pair<PaymentAnalyticsEvent, String>>()
    fun logEvent(event: PaymentAnalyticsEvent, publishableKey: String) { events += event to publishableKey }
}

interface CardMetadataSource

class CardMetadataRepository(val inMemory: LoaderTask, val remote: CardMetadataSource, val static: LoaderTask, val store: WorkContext)
