package app.dordevik.accounts

import analytics.EventTracker
import androidx.lifecycle.ViewModel
import com.stripe.android.financialconnections.model.FinancialConnectionsSessionManifest.Pane
import domain.GetOrFetchSync
import domain.Institution
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import logging.Logger

data class PartnerAccount(val id: String, val nextPane: Pane?)

data class SelectedAccount(val account: PartnerAccount)

data class Drawer(val accountId: String, val text: String)

data class AccountsPayload(
    val accounts: List<PartnerAccount>,
    val selectedIds: Set<String>,
    val skipAccountSelection: Boolean,
    val institution: Institution?,
    val drawers: Map<String, Drawer> = emptyMap(),
) {
    fun selectedAccounts(): List<SelectedAccount> = accounts.filter { it.id in selectedIds }.map(::SelectedAccount)
}

data class AccountsState(
    val loaded: AccountsPayload? = null,
    val viewEffect: OpenUrlEffect? = null,
    val drawer: Drawer? = null,
    val noticeOpen: Boolean = false,
    val linkedIds: Set<String>? = null,
    val nextPane: Pane? = null,
    val selectAccounts: async.Async = async.AsyncUninitialized,
) {
    fun payload(): AccountsPayload? = loaded
}

class AccountsRepository {
    val cache: MutableMap<String, Any?> = HashMap()
}

class DataAccessNoticeHandler {
    /** Runs the action known for [uri], or else hands [uri] to [onUrlClicked]. */
    fun show(pane: Pane, uri: String, onUrlClicked: (String) -> Any?, knownActions: Map<String, () -> Unit>) {
        val action = knownActions[uri]
        if (action != null) action() else onUrlClicked(uri)
    }
}

/** Opens the data-access notice sheet. */
class DataAccessNoticeClick(private val viewModel: AccountsViewModel) : () -> Unit {
    override fun invoke() = viewModel.mutableState.update { it.copy(noticeOpen = true) }
}

class AccountsViewModel(
    initialState: AccountsState,
    val dataAccessNotice: DataAccessNoticeHandler,
    val accountsRepository: AccountsRepository,
    val eventTracker: EventTracker,
    val logger: Logger,
    val fetchSync: GetOrFetchSync,
) : ViewModel() {
    val mutableState = MutableStateFlow(initialState)
    val stateFlow: StateFlow<AccountsState> = mutableState.asStateFlow()

    /** Links [accountIds] and completes this pane. */
    fun submitAccounts(skipAccountSelection: Boolean, institution: Institution?, accountIds: Set<String>) {
        mutableState.update { it.copy(linkedIds = accountIds, nextPane = Pane.SUCCESS) }
    }

    fun handleNextPane(payload: AccountsPayload, nextPane: Pane?) = mutableState.update { it.copy(nextPane = nextPane) }

    fun openDrawer(drawer: Drawer) = mutableState.update { it.copy(drawer = drawer) }

    companion object {
        val PANE: Pane = Pane.ACCOUNT_PICKER

        fun drawerFor(account: PartnerAccount, payload: AccountsPayload): Drawer? = payload.drawers[account.id]
    }
}
