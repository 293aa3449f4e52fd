/*
 * Tests SelectAccountsCoroutine, which acts on the selected account ids of the view model's
 * payload. Depending on the pane of the last listed account and on any drawers, it links and
 * caches the accounts, hands over to another pane, or fetches the manifest and opens a drawer. Rec
 * and accountsVm are shared with the other account tests; accountsVm lets each test replace the
 * sync fetch lambda.
 */
package app.dordevik.accounts

import analytics.*
import app.dordevik.analytics.AccountsEvent
import app.dordevik.exception.ReportedError
import com.stripe.android.financialconnections.model.FinancialConnectionsSessionManifest
import com.stripe.android.financialconnections.model.FinancialConnectionsSessionManifest.Pane
import config.Configuration
import domain.*
import kotlinx.coroutines.runBlocking
import logging.Logger
import org.junit.Assert.*
import org.junit.Test

class Rec : EventTracker, Logger {
    val events = mutableListOf<Any>()
    /**
     * Tracked events and logged error messages share one list, so their relative order can be
     * checked.
     */
    override fun track(event: AnalyticsEvent) { events += event }
    override fun debug(msg: String) {}
    override fun error(msg: String, t: Throwable?) { events += msg }
}

fun accountsVm(s: AccountsState = AccountsState(), rec: Rec = Rec(), fetch: suspend (String) -> FinancialConnectionsSessionManifest = { FinancialConnectionsSessionManifest() }) =
    AccountsViewModel(s, DataAccessNoticeHandler(), AccountsRepository(), rec, rec, GetOrFetchSync(SyncRepository(fetch), Configuration("cs")))

class SelectAccountsCoroutineTest {
    private val a = PartnerAccount("a", Pane.CONSENT)
    private val b = PartnerAccount("b", Pane.SUCCESS)
    private val rec = Rec()

    private fun state(vararg ids: String, drawers: Map<String, Drawer> = emptyMap(), accounts: List<PartnerAccount> = listOf(a, b)) =
        AccountsState(AccountsPayload(accounts, ids.toSet(), false, null, drawers), nextPane = Pane.RESET)

    private fun select(vm: AccountsViewModel) = vm.also { runBlocking { SelectAccountsCoroutine(it)() } }.stateFlow.value

    @Test fun submitsWhenLastPaneIsSuccess() {
        val vm = accountsVm(state("a", "b"), rec)
        assertEquals(setOf("a", "b"), select(vm).linkedIds)
        // The selected accounts are cached under the "updateCachedAccounts" key.
        assertEquals(listOf(a, b), vm.accountsRepository.cache["updateCachedAccounts"])
        val p = AccountsViewModel.PANE
        assertEquals(listOf(AccountsEvent(p, setOf("a", "b"), false), AccountsEvent("click.link_accounts", p)), rec.events)
    }

    @Test fun handsOtherPanesOnAndNeedsPayload() {
        // When the last account's pane is CONSENT, that pane becomes next and nothing is linked.
        // An empty selection clears nextPane but still records an event, and a state without a
        // payload fails with IllegalArgumentException.
        assertEquals(Pane.CONSENT to null, select(accountsVm(state("a", "b", accounts = listOf(b, a)))).run { nextPane to linkedIds })
        assertNull(select(accountsVm(state(), rec)).nextPane)
        assertEquals(AccountsEvent(AccountsViewModel.PANE, emptySet(), false), rec.events[0])
        assertThrows(IllegalArgumentException::class.java) { select(accountsVm()) }
    }

    @Test fun opensFirstDrawerAfterFetch() {
        val d = Drawer("a", "A")
        var seen: Any? = null
        lateinit var vm: AccountsViewModel
        // The fetch lambda records the secret and the drawer at fetch time, which shows that no
        // drawer is open yet.
        vm = accountsVm(state("a", "b", drawers = mapOf("a" to d, "b" to d.copy("b"))), rec) {
            seen = it to vm.stateFlow.value.drawer
            FinancialConnectionsSessionManifest()
        }
        // With two selected drawers, the first opens, nothing is linked, nextPane stays RESET, and
        // one error message plus one pane error are recorded; a single drawer opens silently.
        assertEquals(listOf(d, null, Pane.RESET), select(vm).run { listOf(drawer, linkedIds, nextPane) })
        assertEquals("cs" to null, seen)
        assertEquals("Multiple accounts with drawers on selection", rec.events[0])
        assertEquals("MultipleAccountsSelectedError", ((rec.events[1] as PaneErrorEvent).error as ReportedError).name)
        assertEquals(2, rec.events.size)
        val one = Rec()
        assertEquals(d, select(accountsVm(state("a", "b", drawers = mapOf("b" to d)), one)).drawer)
        assertEquals(emptyList<Any>(), one.events)
    }
}
