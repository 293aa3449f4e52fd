/*
 * Backs a pane where routing and account numbers are typed in by hand. ManualEntryViewModel holds
 * the three typed fields as state flows and keeps the link request's Async status in its state.
 * ManualEntryCoroutine reads those fields, checks them and hands them to the view model's
 * AccountLinker. Through BaseViewModel.setState, the top bar is rebuilt from linkPaymentAccount,
 * so any error it shows follows that status.
 */
package manualentry

import async.Async
import async.AsyncErrors
import async.AsyncUninitialized
import com.stripe.android.financialconnections.model.FinancialConnectionsSessionManifest.Pane
import domain.NativeAuthFlowCoordinator
import kotlinx.coroutines.flow.MutableStateFlow
import presentation.BaseViewModel
import topbar.TopAppBarState

data class ManualEntryState(val linkPaymentAccount: Async = AsyncUninitialized)

fun interface AccountLinker {
    suspend fun link(routingNumber: String, accountNumber: String): Any?
}

class ManualEntryViewModel(val linker: AccountLinker, coordinator: NativeAuthFlowCoordinator) :
    BaseViewModel<ManualEntryState>(ManualEntryState(), coordinator) {
    /**
     * Each field starts as null and stays null until a value is entered; the coroutine rejects a
     * null routing or account number.
     */
    val routingNumber = MutableStateFlow<String?>(null)
    val accountNumber = MutableStateFlow<String?>(null)
    val accountNumberConfirmation = MutableStateFlow<String?>(null)

    override fun updateTopAppBar(state: ManualEntryState) = TopAppBarState(PANE, true, AsyncErrors.errorOf(state.linkPaymentAccount))

    companion object {
        @JvmField val PANE = Pane.MANUAL_ENTRY
    }
}

class ManualEntryCoroutine(private val vm: ManualEntryViewModel, completion: Any?) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        // Each check throws IllegalArgumentException, so a missing field or a mismatch ends the
        // call before link runs. A null confirmation never matches a non-null account number.
        val routing = requireNotNull(vm.routingNumber.value) { "Routing number missing" }
        val account = requireNotNull(vm.accountNumber.value) { "Account number missing" }
        require(account == vm.accountNumberConfirmation.value) { "Account numbers do not match" }
        return vm.linker.link(routing, account)
    }
}
