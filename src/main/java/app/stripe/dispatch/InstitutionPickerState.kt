/*
 * Holds the institution picker's screen state and the small callable objects a view model drives
 * it with. Property selectors each pick one of the state's three Async fields. Handlers report a
 * loaded payload or a failure through the view model's tracker and logger, a loader builds the
 * initial payload, and a coroutine resets the search result. An execution-state record offers a
 * mask-based copy, and a context check compares an emission's coroutine context with a
 * collector's.
 */
package app.stripe.dispatch

import analytics.PaneErrorEvent
import analytics.PaneLoadedEvent
import async.Async
import async.AsyncUninitialized
import com.stripe.android.financialconnections.model.FinancialConnectionsSessionManifest
import com.stripe.android.financialconnections.model.FinancialConnectionsSessionManifest.Pane
import domain.Institution
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import lists.ListState

/**
 * Only text, input, output and async can change through copyWith; key and extra are always carried
 * over unchanged.
 */
data class ExecutionState(val key: String?, val text: String?, val input: Any?, val output: Any?, val async: Async, val extra: Any?) {
    companion object {
        /**
         * A set mask bit keeps the current field and a clear bit takes the argument: bit 2 is
         * text, 4 is input, 8 is output and 16 is async. For example, mask 6 keeps text and input
         * and replaces output and async.
         */
        @JvmStatic
        fun copyWith(s: ExecutionState, f1: String?, f2: Any?, f3: Any?, f4: Async, mask: Int): ExecutionState = s.copy(
            text = if (mask and 2 == 0) f1 else s.text,
            input = if (mask and 4 == 0) f2 else s.input,
            output = if (mask and 8 == 0) f3 else s.output,
            async = if (mask and 16 == 0) f4 else s.async,
        )
    }
}

/**
 * When run, scrolls the held list state to index 0.
 */
class ListStateAction(private val listState: ListState, cont: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = listState.scrollToItem(0)
}

/**
 * Every Async field starts as AsyncUninitialized, and previousPane stays null until it is given.
 */
data class InstitutionPickerState(
    val previousPane: Pane? = null,
    val payload: Async = AsyncUninitialized,
    val searchInstitutions: Async = AsyncUninitialized,
    val selectInstitution: Async = AsyncUninitialized,
)

data class InstitutionPickerPayload(val manifest: FinancialConnectionsSessionManifest, val featuredInstitutions: List<Institution>)

/**
 * Each of these three objects returns one Async field of a state: the payload, the search result
 * or the selection result.
 */
object PayloadProperty : (InstitutionPickerState) -> Async {
    override fun invoke(state: InstitutionPickerState): Async = state.payload
}

object SearchProperty : (InstitutionPickerState) -> Async {
    override fun invoke(state: InstitutionPickerState): Async = state.searchInstitutions
}

object SelectProperty : (InstitutionPickerState) -> Async {
    override fun invoke(state: InstitutionPickerState): Async = state.selectInstitution
}

/**
 * Records a pane-loaded event that is always tagged with the initial pane.
 */
class PayloadSuccessHandler(private val vm: InstitutionPickerViewModel, cont: Any?) : suspend (Any?) -> Unit {
    override suspend fun invoke(payload: Any?) = vm.eventTracker.track(PaneLoadedEvent(InstitutionPickerViewModel.INITIAL_PANE))
}

/**
 * Failures of the initial payload go to the view model's handleError with the initial pane, while
 * search and select failures only log and track.
 */
class PayloadErrorHandler(private val vm: InstitutionPickerViewModel, cont: Any?) : suspend (Throwable) -> Unit {
    override suspend fun invoke(error: Throwable) = vm.handleError("Error fetching initial payload", error, InstitutionPickerViewModel.INITIAL_PANE)
}

class SearchErrorHandler(private val vm: InstitutionPickerViewModel, cont: Any?) : suspend (Throwable) -> Unit {
    override suspend fun invoke(error: Throwable) = logPaneError(vm, "Error searching institutions", error)
}

class SelectErrorHandler(private val vm: InstitutionPickerViewModel, cont: Any?) : suspend (Throwable) -> Unit {
    override suspend fun invoke(error: Throwable) = logPaneError(vm, "Error selecting institution", error)
}

/**
 * Logs the message with the error first, then tracks a pane error event; the event is always
 * tagged with the initial pane, whatever pane failed.
 */
private fun logPaneError(vm: InstitutionPickerViewModel, message: String, error: Throwable) {
    vm.logger.error(message, error)
    vm.eventTracker.track(PaneErrorEvent(InstitutionPickerViewModel.INITIAL_PANE, error))
}

class PayloadLoader(private val vm: InstitutionPickerViewModel, cont: Any?) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        // The manifest is fetched first, then featured institutions are requested with the
        // configuration's client secret; a throw from either call reaches the caller and no
        // payload is built.
        val manifest = vm.getOrFetchSync()
        return InstitutionPickerPayload(manifest, vm.featuredInstitutions(vm.configuration.clientSecret))
    }
}

class InstitutionPickerCoroutine(private val vm: InstitutionPickerViewModel, cont: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The search queue is cancelled before setState clears searchInstitutions back to
        // uninitialized.
        vm.searchQueue.cancel()
        vm.setState { it.copy(searchInstitutions = AsyncUninitialized) }
    }
}

/**
 * step takes a running count and one element of an emission context, so it has the shape of a fold
 * step over that context.
 */
class FlowContextCheck(private val collectContext: CoroutineContext) {
    fun step(count: Int, element: CoroutineContext.Element): Int {
        val key = element.key
        val collectElement = collectContext[key]
        // A non-Job element must be the very same instance found under its key in the collect
        // context. A mismatch returns Int.MIN_VALUE, which stays far negative if later steps add
        // to it; a match adds one, so count 2 becomes 3.
        if (key !== Job) return if (element !== collectElement) Int.MIN_VALUE else count + 1
        val collectJob = collectElement as Job?
        var emissionJob: Job? = element as Job
        // Walks up the emission job's parent chain until it reaches the collect job or runs out;
        // with no collect job, the walk always ends at null.
        while (emissionJob != null && emissionJob !== collectJob) emissionJob = emissionJob.parent
        // Throws IllegalStateException unless the collect job is the emission job itself or one of
        // its ancestors.
        check(emissionJob === collectJob) { "Flow invariant is violated: emission from another coroutine is detected." }
        // A missing collect Job leaves the count unchanged, and a found one adds one.
        return if (collectJob == null) count else count + 1
    }
}
