/*
 * Domain helpers around a session manifest. SyncRepository fetches a manifest by client secret and
 * remembers the latest one; GetOrFetchSync returns that cached manifest, or fetches with the
 * configured secret when none is held. HandleError logs an error with its message and then records
 * a pane error event. The coordinator holds a shared top bar state flow that starts null.
 */
package domain

import analytics.EventTracker
import analytics.PaneErrorEvent
import com.stripe.android.financialconnections.model.FinancialConnectionsSessionManifest
import com.stripe.android.financialconnections.model.FinancialConnectionsSessionManifest.Pane
import config.Configuration
import kotlinx.coroutines.flow.MutableStateFlow
import logging.Logger
import topbar.TopAppBarState

class NativeAuthFlowCoordinator {
    val topAppBarState = MutableStateFlow<TopAppBarState?>(null)
}

data class Institution(val id: String, val name: String)

class SyncRepository(private val fetchManifest: suspend (String) -> FinancialConnectionsSessionManifest) {
    /**
     * Volatile, so a manifest stored by one thread is seen by cachedOrNull on another.
     */
    @Volatile private var cached: FinancialConnectionsSessionManifest? = null

    /**
     * Each successful fetch replaces the cached manifest, even when one is already held.
     */
    suspend fun fetch(clientSecret: String): FinancialConnectionsSessionManifest = fetchManifest(clientSecret).also { cached = it }

    fun cachedOrNull(): FinancialConnectionsSessionManifest? = cached
}

class GetOrFetchSync(val repository: SyncRepository, val configuration: Configuration) {
    suspend operator fun invoke(): FinancialConnectionsSessionManifest =
        repository.cachedOrNull() ?: repository.fetch(configuration.clientSecret)
}

class FeaturedInstitutions(private val source: suspend (String) -> List<Institution>) {
    suspend operator fun invoke(clientSecret: String): List<Institution> = source(clientSecret)
}

class SearchInstitutions

class PostAuthorizationSession

class UpdateLocalManifest

class HandleError(private val logger: Logger, private val eventTracker: EventTracker) {
    operator fun invoke(extraMessage: String, error: Throwable, pane: Pane) {
        logger.error(extraMessage, error)
        eventTracker.track(PaneErrorEvent(pane, error))
    }
}
