/*
 * Confirms the current account selection: the selected accounts are cached first, then either link
 * events are tracked and the flow submits or moves to the next pane when no account needs a
 * drawer, or sync data is refetched and the first needed drawer opens.
 */
package app.dordevik.accounts

import app.dordevik.analytics.AccountsEvent
import app.dordevik.exception.ReportedError
import app.shared.logError
import com.stripe.android.financialconnections.model.FinancialConnectionsSessionManifest.Pane

class SelectAccountsCoroutine(
    private val owner: AccountsViewModel,
) : suspend () -> Unit {

    override suspend fun invoke() {
        // Throws IllegalArgumentException when no payload is loaded, before anything is cached.
        val payload = requireNotNull(owner.stateFlow.value.payload())
        val accounts = payload.selectedAccounts().map { it.account }
        // Accounts that need a drawer to be shown before they can be linked.
        val drawerAccounts = payload.selectedAccounts().mapNotNull {
            AccountsViewModel.drawerFor(it.account, payload)
        }
        owner.accountsRepository.cache.put("updateCachedAccounts", accounts)
        if (drawerAccounts.isEmpty()) {
            // The last selected account decides the next pane; an empty selection yields null.
            val nextPane = accounts.lastOrNull()?.nextPane
            val accountIds = accounts.map { it.id }.toSet()
            owner.eventTracker.track(AccountsEvent(AccountsViewModel.PANE, accountIds, false))
            owner.eventTracker.track(AccountsEvent("click.link_accounts", AccountsViewModel.PANE))
            if (nextPane == Pane.SUCCESS) {
                owner.submitAccounts(payload.skipAccountSelection, payload.institution, accountIds)
                return
            }
            owner.handleNextPane(payload, nextPane)
            return
        }
        // Several drawer accounts are only logged; the first one still gets its drawer.
        if (drawerAccounts.size > 1) {
            logError(
                owner.eventTracker,
                "Multiple accounts with drawers on selection",
                ReportedError("MultipleAccountsSelectedError", null),
                owner.logger,
                AccountsViewModel.PANE
            )
        }
        val fetchSync = owner.fetchSync
        fetchSync.repository.fetch(fetchSync.configuration.clientSecret)
        owner.openDrawer(drawerAccounts.first())
    }
}
