/*
 * Runs async work for view models and manages the host screen's close and back flow. execute sends
 * each view model to its own async runner. HostViewModel keeps the current pane and a host state,
 * and every way out of the flow goes through closeFlow, which records a close result. Separate
 * coroutines track close and back clicks, and the back one also navigates.
 */
package core

import analytics.ClickEvent
import analytics.EventTracker
import androidx.lifecycle.ViewModel
import app.dordevik.accounts.AccountsViewModel
import backstack.BackStackHandler
import com.stripe.android.financialconnections.model.FinancialConnectionsSessionManifest.Pane
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import presentation.BaseViewModel
import presentation.runAsync
import state.CloseResult
import state.HostState

/**
 * Makes AsyncLoading in this package refer to async.AsyncLoading.
 */
typealias AsyncLoading = async.AsyncLoading

object AsyncExecution {
    @Suppress("UNCHECKED_CAST")
    fun execute(vm: ViewModel, block: suspend () -> Any?, reducer: (Any?, Any?) -> Any?): Job {
        // A BaseViewModel runs the block and reducer itself.
        if (vm is BaseViewModel<*>) return (vm as BaseViewModel<Any?>).execute(block, reducer)
        // Any other view model must be an AccountsViewModel, or the cast throws
        // ClassCastException.
        val state = (vm as AccountsViewModel).mutableState as MutableStateFlow<Any?>
        // Each state step is applied through update, so concurrent steps do not overwrite one
        // another.
        return vm.runAsync({ step -> state.update(step) }, block, reducer)
    }
}

class HostViewModel(initialPane: Pane, val eventTracker: EventTracker, val backHandler: BackStackHandler) : ViewModel() {
    val currentPane = MutableStateFlow(initialPane)
    val hostState = MutableStateFlow(HostState())

    /**
     * An error closes the flow as not started by the user and carries the error.
     */
    fun handleError(error: Throwable) = closeFlow(false, error)

    fun onCloseConfirmation(confirmed: Boolean) {
        // A confirmed close closes the flow as started by the user with no error; a declined one
        // only hides the dialog.
        if (confirmed) closeFlow(true, null) else hostState.update { it.copy(showCloseDialog = false) }
    }

    fun closeFlow(userInitiated: Boolean, error: Throwable?) =
        hostState.update { it.copy(error = null, showCloseDialog = false, closeResult = CloseResult(userInitiated, error)) }

    companion object {
        /**
         * Mask bit 1 forces userInitiated to true, and bit 2 forces error to null; a null
         * userInitiated also means true. Mask 3 therefore gives (true, null), and mask 0 with
         * (false, e) gives (false, e).
         */
        fun closeFlow(vm: HostViewModel, userInitiated: Boolean?, error: Throwable?, defaultsMask: Int) =
            vm.closeFlow(if (defaultsMask and 1 != 0) true else userInitiated ?: true, if (defaultsMask and 2 != 0) null else error)
    }
}

/**
 * Only tracks the close click; it does not close anything.
 */
class HostCloseCoroutine(private val vm: HostViewModel, private val pane: Pane, completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = vm.eventTracker.track(ClickEvent("click.nav_bar.close", pane))
}

class HostBackCoroutine(private val vm: HostViewModel, private val pane: Pane, completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The click is tracked before navigating back, so the event is recorded even if goBack
        // fails.
        vm.eventTracker.track(ClickEvent("click.nav_bar.back", pane))
        vm.backHandler.goBack()
    }
}
