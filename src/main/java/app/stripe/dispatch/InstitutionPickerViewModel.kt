/*
 * Holds the institution picker's state and wires up its asynchronous work. When it is created, it
 * registers handlers for the payload, search and select properties and then starts loading the
 * payload. The top bar is rebuilt from the state on each updateTopAppBar call and takes its error
 * from the payload. Use cases, analytics, error handling, navigation and logging come in through
 * the constructor for the handlers and loaders to use.
 */
package app.stripe.dispatch

import analytics.EventTracker
import async.AsyncErrors
import com.stripe.android.financialconnections.model.FinancialConnectionsSessionManifest.Pane
import config.Configuration
import domain.FeaturedInstitutions
import domain.GetOrFetchSync
import domain.HandleError
import domain.NativeAuthFlowCoordinator
import domain.PostAuthorizationSession
import domain.SearchInstitutions
import domain.UpdateLocalManifest
import logging.Logger
import navigator.NavigationManager
import presentation.BaseViewModel
import queue.JobQueue
import reducers.AsyncReducer
import topbar.TopAppBarState

class InstitutionPickerViewModel(
    val configuration: Configuration,
    val postAuthorizationSession: PostAuthorizationSession,
    val getOrFetchSync: GetOrFetchSync,
    val searchInstitutions: SearchInstitutions,
    val featuredInstitutions: FeaturedInstitutions,
    val eventTracker: EventTracker,
    val handleError: HandleError,
    val navigationManager: NavigationManager,
    val updateLocalManifest: UpdateLocalManifest,
    val logger: Logger,
    initialState: InstitutionPickerState,
    nativeAuthFlowCoordinator: NativeAuthFlowCoordinator,
) : BaseViewModel<InstitutionPickerState>(initialState, nativeAuthFlowCoordinator) {

    val searchQueue: JobQueue = JobQueue()

    init {
        // The payload gets both success and failure handlers, while search and select get only
        // failure handlers here.
        onAsync(PayloadProperty, PayloadSuccessHandler(this, null), PayloadErrorHandler(this, null))
        onAsync(SearchProperty, onFail = SearchErrorHandler(this, null))
        onAsync(SelectProperty, onFail = SelectErrorHandler(this, null))
        // The load is started inside init after the handlers are registered, so it begins as soon
        // as the view model is constructed.
        execute(PayloadLoader(this, null), AsyncReducer(1))
    }

    override fun updateTopAppBar(state: InstitutionPickerState): TopAppBarState {
        // Back navigation is not offered when the picker was reached from the link login pane
        val allowBackNavigation = state.previousPane != Pane.LINK_LOGIN
        val error = AsyncErrors.errorOf(state.payload)
        // The pane is the institution picker whatever the state holds.
        return TopAppBarState(INITIAL_PANE, allowBackNavigation, error)
    }

    companion object {
        @JvmField
        val INITIAL_PANE = Pane.INSTITUTION_PICKER
    }
}
