/*
 * Gives screen view models one state flow, plus helpers that run suspend work and fold its
 * Loading, Success and Fail stages back into state. Every setState pushes a fresh top bar into the
 * coordinator, built by the subclass's updateTopAppBar. onAsync reacts to changes in one Async
 * property of the state.
 */
package presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import async.Async
import async.AsyncFail
import async.AsyncLoading
import async.AsyncSuccess
import domain.NativeAuthFlowCoordinator
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.coroutines.launch
import topbar.TopAppBarState

@Suppress("UNCHECKED_CAST")
abstract class BaseViewModel<S>(initialState: S, private val nativeAuthFlowCoordinator: NativeAuthFlowCoordinator) : ViewModel() {
    val mutableState: MutableStateFlow<S> = MutableStateFlow(initialState)
    val stateFlow: StateFlow<S> = mutableState.asStateFlow()

    abstract fun updateTopAppBar(state: S): TopAppBarState

    fun setState(reducer: (S) -> Any?) {
        // updateAndGet may rerun the reducer when another update races it, so the reducer must not
        // have side effects. Its result is cast to S unchecked.
        val next = mutableState.updateAndGet { reducer(it) as S }
        nativeAuthFlowCoordinator.topAppBarState.value = updateTopAppBar(next)
    }

    fun onAsync(prop: (S) -> Async, onSuccess: (suspend (Any?) -> Unit)? = null, onFail: (suspend (Throwable) -> Unit)? = null) {
        viewModelScope.launch {
            // distinctUntilChanged stops an equal Async value from firing the callbacks again. Any
            // Async that is neither Success nor Fail is ignored.
            stateFlow.map(prop).distinctUntilChanged().collect {
                when (it) {
                    is AsyncSuccess -> onSuccess?.invoke(it.value)
                    is AsyncFail -> onFail?.invoke(it.error)
                }
            }
        }
    }

    /**
     * Loading is reduced before this returns, and Success or Fail is reduced later, when block
     * finishes. The returned Job lets callers wait for both.
     */
    fun execute(block: suspend () -> Any?, reducer: (S, Async) -> Any?): Job =
        runAsync({ step -> setState { step(it) } }, block) { state, async -> reducer(state as S, async) }
}

/** Reduces Loading into the state, runs [block] in the view-model scope, then reduces its Success or Fail. */
fun ViewModel.runAsync(update: ((Any?) -> Any?) -> Unit, block: suspend () -> Any?, reducer: (Any?, Async) -> Any?): Job {
    update { reducer(it, AsyncLoading()) }
    return viewModelScope.launch {
        val result = try {
            AsyncSuccess(block())
        } catch (e: CancellationException) {
            // Cancellation is rethrown rather than stored as AsyncFail, so a cancelled scope does
            // not write a failure into state.
            throw e
        } catch (e: Throwable) {
            AsyncFail(e)
        }
        update { reducer(it, result) }
    }
}
