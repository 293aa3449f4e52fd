/*
 * Drives the reset pane. ResetCoroutine runs the resetter through BaseViewModel.execute, waits for
 * it, and on success navigates to the pane the reset returned. The top bar's error follows the
 * payload's Async state.
 */
package reset

import async.Async
import async.AsyncErrors
import async.AsyncSuccess
import async.AsyncUninitialized
import com.stripe.android.financialconnections.model.FinancialConnectionsSessionManifest.Pane
import domain.NativeAuthFlowCoordinator
import kotlinx.coroutines.CoroutineScope
import navigation.NavigationActions
import navigation.PrimaryDestination
import navigation.RouteBuilder
import navigator.NavigationManager
import presentation.BaseViewModel
import topbar.TopAppBarState

data class ResetState(val payload: Async = AsyncUninitialized)

fun interface SessionResetter {
    suspend fun reset(): Pane
}

class ResetViewModel(val resetter: SessionResetter, val navigationManager: NavigationManager, coordinator: NativeAuthFlowCoordinator) :
    BaseViewModel<ResetState>(ResetState(), coordinator) {
    override fun updateTopAppBar(state: ResetState) = TopAppBarState(PANE, false, AsyncErrors.errorOf(state.payload))

    companion object {
        @JvmField val PANE = Pane.RESET
    }
}

class ResetCoroutine(private val vm: ResetViewModel, completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // join waits for the launched job, so the payload read below holds the final Success or
        // Fail rather than Loading.
        vm.execute({ vm.resetter.reset() }) { state, async -> state.copy(payload = async) }.join()
        // A failed reset returns here without navigating.
        val next = (vm.stateFlow.value.payload as? AsyncSuccess)?.value as Pane? ?: return
        // Mask 6 has bit 2 set, so the route from routeFor goes out as it is. For example, a
        // CONSENT result navigates to "primary/consent".
        NavigationActions.navigateTo(vm.navigationManager, RouteBuilder.routeFor(PrimaryDestination.INSTANCE, next), null, 6)
    }
}
