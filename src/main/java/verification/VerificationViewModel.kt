/*
 * Drives a verification screen. Its state holds a payload, contact details, authentication
 * progress and an error, and the top bar always shows this pane with back navigation allowed plus
 * whichever error applies. VerificationAction launches in the view model's scope, calls either
 * authenticate or resend on the verifier, and wraps the outcome as success or failure. It then
 * writes that outcome back through setState, where only the authenticate path touches progress.
 */
package verification

import androidx.lifecycle.viewModelScope
import async.Async
import async.AsyncErrors
import async.AsyncFail
import async.AsyncSuccess
import async.AsyncUninitialized
import com.stripe.android.financialconnections.model.FinancialConnectionsSessionManifest.Pane
import domain.NativeAuthFlowCoordinator
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import presentation.BaseViewModel
import topbar.TopAppBarState

enum class VerificationStep { AUTHENTICATING }

data class VerificationProgress(val step: VerificationStep)

data class VerificationState(
    val payload: Async = AsyncUninitialized,
    val email: String? = null,
    val phone: String? = null,
    val progress: Async = AsyncUninitialized,
    val error: Throwable? = null,
) {
    companion object {
        /**
         * Each set bit in defaultsMask keeps the current value: bit 2 for email, 4 for phone and 8
         * for progress, and a null progress is also kept; with mask 6 and email "a", both email
         * and phone stay unchanged.
         */
        fun copyWith(state: VerificationState, email: String?, phone: String?, progress: Async?, defaultsMask: Int) = state.copy(
            email = if (defaultsMask and 2 != 0) state.email else email,
            phone = if (defaultsMask and 4 != 0) state.phone else phone,
            progress = if (defaultsMask and 8 != 0 || progress == null) state.progress else progress,
        )
    }
}

interface Verifier {
    suspend fun authenticate(session: Any?): Any?
    suspend fun resend(session: Any?): Any?
}

class VerificationViewModel(val verifier: Verifier, coordinator: NativeAuthFlowCoordinator, session: Any? = null) :
    BaseViewModel<VerificationState>(VerificationState(), coordinator) {
    val sessionFlow = MutableStateFlow(session)

    /**
     * An explicit error wins; otherwise the error derived from progress is shown.
     */
    override fun updateTopAppBar(state: VerificationState) = TopAppBarState(PANE, true, state.error ?: AsyncErrors.errorOf(state.progress))

    companion object {
        @JvmField val PANE = Pane.VERIFICATION
    }
}

class VerificationAction(private val vm: VerificationViewModel, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(session: Any?) {
        vm.viewModelScope.launch {
            val result = try {
                // Kind 0 authenticates; any other kind resends.
                AsyncSuccess(if (kind == 0) vm.verifier.authenticate(session) else vm.verifier.resend(session))
            } catch (e: CancellationException) {
                // Cancellation is rethrown so the coroutine still stops when its scope is
                // cancelled, instead of being stored as a failure.
                throw e
            } catch (e: Throwable) {
                AsyncFail(e)
            }
            // An authenticate result goes into progress; a resend only sets error, which a
            // successful resend clears to null.
            vm.setState { if (kind == 0) it.copy(progress = result) else it.copy(error = (result as? AsyncFail)?.error) }
        }
    }
}
