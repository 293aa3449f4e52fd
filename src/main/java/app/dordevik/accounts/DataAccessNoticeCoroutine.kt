/*
 * Shows the accounts pane's data access notice, wiring a selector-0 dispatcher that writes an
 * OpenUrlEffect with the account id and run start time into AccountsViewModel state, plus a
 * handler mapped to the notice's action URL.
 */
package app.dordevik.accounts

import java.util.Date
import kotlinx.coroutines.CoroutineScope

class DataAccessNoticeCoroutine(
    private val viewModel: AccountsViewModel,
    private val accountId: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val date = Date()
        val dataAccessNotice = viewModel.dataAccessNotice
        val onUrlClicked = LambdaDispatcher(viewModel, accountId, date, 0)
        val knownActions = mapOf("stripe://data-access-notice" to DataAccessNoticeClick(viewModel))
        dataAccessNotice.show(AccountsViewModel.PANE, accountId, onUrlClicked, knownActions)
    }
}
