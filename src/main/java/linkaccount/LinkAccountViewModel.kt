/*
 * View model for the account picker pane. State tracks three async operations and a finished flag;
 * the top bar passes true until the flow is finished and reports the selection error first,
 * falling back to the continue error. The two coroutine classes each run one repository call,
 * select with a fixed selection or continueFlow.
 */
package linkaccount

import async.Async
import async.AsyncErrors
import async.AsyncUninitialized
import com.stripe.android.financialconnections.model.FinancialConnectionsSessionManifest.Pane
import domain.NativeAuthFlowCoordinator
import presentation.BaseViewModel
import topbar.TopAppBarState

data class LinkAccountSelection(val id: String)

/**
 * Every async field starts uninitialized and isFinished starts false.
 */
data class LinkAccountState(
    val selectedAccount: Async = AsyncUninitialized,
    val selectAccount: Async = AsyncUninitialized,
    val continueFlow: Async = AsyncUninitialized,
    val isFinished: Boolean = false,
)

fun interface CompletionHandler { fun complete() }

interface LinkAccountRepository {
    suspend fun select(selection: LinkAccountSelection): Any?
    suspend fun continueFlow(): Any?
}

class LinkAccountViewModel(
    val repository: LinkAccountRepository,
    val completionHandler: CompletionHandler,
    coordinator: NativeAuthFlowCoordinator,
    initialState: LinkAccountState = LinkAccountState(),
) : BaseViewModel<LinkAccountState>(initialState, coordinator) {
    override fun updateTopAppBar(state: LinkAccountState) =
        TopAppBarState(PANE, !state.isFinished, AsyncErrors.errorOf(state.selectAccount) ?: AsyncErrors.errorOf(state.continueFlow))

    companion object {
        @JvmField val PANE = Pane.LINK_ACCOUNT_PICKER
    }
}

class LinkAccountContinueCoroutine(private val vm: LinkAccountViewModel, completion: Any?) : suspend () -> Any? {
    override suspend fun invoke(): Any? = vm.repository.continueFlow()
}

class LinkAccountSelectCoroutine(private val vm: LinkAccountViewModel, private val selection: LinkAccountSelection, completion: Any?) :
    suspend () -> Any? {
    override suspend fun invoke(): Any? = vm.repository.select(selection)
}
