/*
 * Drives ReferenceAdapter, which calls a fixed action on its receiver for each kind, and checks
 * the state that action leaves on view models, controllers and an activity. Helper r builds an
 * adapter for one receiver and kind, invokes it, then drains the main looper so that work posted
 * there finishes before the assertions. The shared fixtures are a tracker that appends to events,
 * a logger that ignores messages, one coordinator, and a counter n bumped by callbacks. JUnit
 * makes a new instance for each test, so every test counts only its own events and increments.
 */
package app.lambda

import accountupdate.AccountUpdateViewModel
import analytics.*
import android.app.Activity
import android.os.Looper
import androidx.lifecycle.viewModelScope
import app.dordevik.accounts.*
import app.stripe.dispatch.*
import async.*
import backstack.BackStackHandler
import com.stripe.android.financialconnections.model.FinancialConnectionsSessionManifest
import com.stripe.android.financialconnections.model.FinancialConnectionsSessionManifest.Pane
import com.stripe.android.paymentelement.embedded.form.FormActivity
import common.CommonConfiguration
import config.*
import confirmation.*
import core.HostViewModel
import dialog.DialogController
import domain.*
import exit.*
import form.*
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.MutableStateFlow
import linkaccount.*
import linksignup.*
import logging.Logger
import manualentry.ManualEntryViewModel
import navigation.Route
import navigator.NavigationManager
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import paymentcore.LinkSignupPayload
import paymentselection.*
import reset.ResetViewModel
import selection.SelectionController
import state.*
import verification.*

@RunWith(RobolectricTestRunner::class)
class ReferenceAdapterTest {
    private val coord = NativeAuthFlowCoordinator()
    private val events = mutableListOf<AnalyticsEvent>()
    private val tracker = object : EventTracker { override fun track(event: AnalyticsEvent) { events += event } }
    private val logger = object : Logger { override fun debug(msg: String) {}; override fun error(msg: String, t: Throwable?) {} }
    // A sync helper whose repository returns an empty manifest; both the picker and the accounts
    // view model use it.
    private val sync = GetOrFetchSync(SyncRepository { FinancialConnectionsSessionManifest() }, Configuration("cs"))
    // Incremented by callbacks passed into view models; tests compare it to count those
    // invocations.
    private var n = 0

    // Only the receiver and kind vary, the other adapter arguments are fixed, and the receiver is
    // returned so that calls can chain.
    private fun <T : Any> r(x: T, k: Int): T {
        ReferenceAdapter(0, x, x.javaClass, "f", "f()V", 0, k).invoke()
        // Idling the main looper runs coroutines posted there, so the state checks see finished
        // results.
        shadowOf(Looper.getMainLooper()).idle()
        return x
    }

    private fun picker() = InstitutionPickerViewModel(Configuration("cs"), PostAuthorizationSession(), sync, SearchInstitutions(),
        FeaturedInstitutions { emptyList() }, tracker, HandleError(logger, tracker), NavigationManager(), UpdateLocalManifest(), logger,
        InstitutionPickerState(), coord)

    // A host view model whose callback increments n.
    private fun host(p: Pane) = HostViewModel(p, tracker) { n++ }

    @Test fun kind0TogglesEditingFromCurrentFlags() {
        // Kind 0 turns editing on, and with processing set a second run still leaves editing true.
        val s = r(SelectionController(), 0)
        assertTrue(s.isEditing)
        s.isProcessing = true
        assertTrue(r(s, 0).isEditing)
    }

    @Test fun kinds1And11Navigate() {
        // Kind 1 moves the picker to the primary institution picker route; kind 11 moves to the
        // secondary account update route.
        assertEquals(Route("primary/institution_picker", Pane.INSTITUTION_PICKER), r(picker(), 1).navigationManager.currentRoute.value)
        val u = r(AccountUpdateViewModel(NavigationManager()), 11)
        assertEquals(Route("secondary/account_update", Pane.ACCOUNT_UPDATE), u.navigationManager.currentRoute.value)
    }

    @Test fun kinds2And7LaunchInViewModelScope() {
        val p = picker()
        // A queued search that waits forever and a loading state let the test see that kind 2
        // cancels the job and resets the search result to uninitialized.
        val job = p.searchQueue.enqueue(p.viewModelScope) { awaitCancellation() }
        p.setState { it.copy(searchInstitutions = AsyncLoading()) }
        r(p, 2)
        assertTrue(job.isCancelled)
        assertSame(AsyncUninitialized, p.stateFlow.value.searchInstitutions)
        // Kind 7 navigates to the route of the pane returned by the given lambda, here consent.
        val v = r(ResetViewModel({ Pane.CONSENT }, NavigationManager(), coord), 7)
        assertEquals(Route("primary/consent", Pane.CONSENT), v.navigationManager.currentRoute.value)
    }

    @Test fun kinds4To6ExecuteIntoState() {
        val a = r(AccountsViewModel(AccountsState(), DataAccessNoticeHandler(), AccountsRepository(), tracker, logger, sync), 4)
        // On the default accounts state, kind 4 stores a failure carrying an
        // IllegalArgumentException.
        assertTrue((a.stateFlow.value.selectAccounts as AsyncFail).error is IllegalArgumentException)
        val got = mutableListOf<String>()
        val m = r(ManualEntryViewModel({ x, y -> got.add(x); got.add(y) }, coord), 5)
        // Kind 5 fails in the same way, while kind 6 passes two fixed strings to the callback and
        // stores success.
        assertTrue((m.stateFlow.value.linkPaymentAccount as AsyncFail).error is IllegalArgumentException)
        r(m, 6)
        assertEquals(listOf("110000000", "000123456789"), got)
        assertEquals(AsyncSuccess(true), m.stateFlow.value.linkPaymentAccount)
    }

    @Test fun linkAccountKinds8And9() {
        val repo = object : LinkAccountRepository {
            override suspend fun select(selection: LinkAccountSelection) = selection
            override suspend fun continueFlow() = "next"
        }
        // Kind 9 leaves a default state unchanged. Kind 8 stores the repository's continue result
        // and marks the flow finished, and a second kind 8 does not call the callback again, so n
        // stays 1.
        val vm = r(LinkAccountViewModel(repo, { n++ }, coord), 9)
        assertEquals(LinkAccountState(), vm.stateFlow.value)
        r(vm, 8)
        assertEquals(LinkAccountState(continueFlow = AsyncSuccess("next"), isFinished = true), vm.stateFlow.value)
        r(vm, 8)
        assertEquals(1, n)
        val sel = LinkAccountSelection("a")
        // With a preselected account, kind 9 copies it into selectAccount.
        val vm2 = r(LinkAccountViewModel(repo, { n++ }, coord, LinkAccountState(selectedAccount = AsyncSuccess(sel))), 9)
        assertEquals(AsyncSuccess(sel), vm2.stateFlow.value.selectAccount)
    }

    @Test fun kind10TracksThenSkipsOrSignsUp() {
        fun vm(returning: Boolean) = r(LinkSignupViewModel(tracker, { n++ }, { "signed" }, coord,
            LinkSignupState(AsyncSuccess(LinkSignupPayload(returning)))), 10)
        // Kind 10 tracks one save click per run. A returning user leaves signup uninitialized and
        // a new one gets the signup result; across the two runs the n callback fires once.
        assertSame(AsyncUninitialized, vm(true).stateFlow.value.signup)
        assertEquals(AsyncSuccess("signed"), vm(false).stateFlow.value.signup)
        assertEquals(1, n)
        assertEquals(List(2) { ClickEvent("click.save_to_link", Pane.LINK_SIGNUP) }, events)
    }

    @Test fun controllerAndExitKinds() {
        val log = mutableListOf<String>()
        // Kinds 3 and 21 close a sheet, 27 dismisses a dialog, 28 and the unlisted 99 go back, and
        // 12 exits. The log proves both the order and the count.
        r(SheetController { log += "close" }, 3)
        r(SheetController { log += "close" }, 21)
        r(DialogController { log += "dismiss" }, 27)
        r(BackStackHandler { log += "back" }, 28)
        r(BackStackHandler { log += "back" }, 99)
        val vm = r(ExitViewModel({ log += "exit" }, coord), 12)
        assertEquals(listOf("close", "close", "dismiss", "back", "back", "exit"), log)
        // Kind 13 leaves an exit state of false.
        assertEquals(ExitState(false), r(vm, 13).stateFlow.value)
    }

    @Test fun verificationKinds14To16() {
        val err = IllegalStateException()
        lateinit var vm: VerificationViewModel
        // The verifier returns the session and the progress it sees, which shows that kind 14 sets
        // progress to loading before authenticating.
        vm = VerificationViewModel(object : Verifier {
            override suspend fun authenticate(session: Any?) = listOf(session, vm.stateFlow.value.progress)
            override suspend fun resend(session: Any?): Any? = throw err
        }, coord, "s")
        val (s, p) = (r(vm, 14).stateFlow.value.progress as AsyncSuccess).value as List<*>
        assertEquals("s", s)
        assertEquals(VerificationProgress(VerificationStep.AUTHENTICATING), (p as AsyncLoading).value)
        // Kind 15 stores the exception thrown by resend, and kind 16 resets the state to its
        // default.
        assertSame(err, r(vm, 15).stateFlow.value.error)
        assertEquals(VerificationState(), r(vm, 16).stateFlow.value)
    }

    @Test fun formActivityKindsSetResultAndFinish() {
        val cancel = FormCancelledResult.INSTANCE to Activity.RESULT_CANCELED
        // Kinds 17 and 18 cancel the form and 20 completes it. Each sets the matching activity
        // result and finishes.
        for ((k, want) in listOf(17 to cancel, 18 to cancel, 20 to (FormCompletedResult(null) to Activity.RESULT_OK))) {
            val a = r(Robolectric.buildActivity(FormActivity::class.java).create().get(), k)
            assertEquals(want, a.formResult to shadowOf(a).resultCode)
            assertTrue(a.isFinishing)
        }
    }

    @Test fun kind19ClickOverridesOrStartsConfirmation() {
        val started = mutableListOf<ConfirmationArgs>()
        // The first thirteen values reappear as the CommonConfiguration in the expected
        // confirmation, and the last one, b, is passed separately.
        val cfg = FormConfiguration("m", "c", "g", "d", "s", true, false, "a", listOf("card"), true, listOf("ext"), listOf("visa"), "cb", "b")
        fun form(click: (() -> Unit)?, sel: PaymentSelection?) = r(FormInteractor(PrimaryButtonOverride(click),
            SelectionHolder(MutableStateFlow(sel)), cfg, FormPaymentMetadata("i", "ship", LinkState("mode")), "link") { started += it }, 19)
        val sel = SavedSelection("pm")
        // An override click takes precedence and starts nothing. A missing selection, or one
        // without a method, also starts nothing. Only a saved method without an override starts
        // confirmation.
        form({ n++ }, sel)
        form(null, null)
        form(null, SavedSelection(null))
        assertEquals(1, n)
        assertTrue(started.isEmpty())
        form(null, sel)
        val common = CommonConfiguration("m", "c", "g", "d", "s", true, false, "a", listOf("card"), true, listOf("ext"), listOf("visa"), "cb")
        // The arguments combine the metadata id, the selection with the common configuration and
        // link mode, b, the link string and the shipping value.
        assertEquals(listOf(ConfirmationArgs("i", ConfirmationOption(sel, common, "mode"), "b", "link", "ship")), started)
    }

    @Test fun kind22ClosesWhenNoSavedMethodsRemain() {
        val h = navigation.NavigationHandler(kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.Unconfined), navigation.FallbackScreen)
        val vm = sheet.BaseSheetViewModel(sheet.SavedPaymentMethodMutator {}, h)
        val holder = customer.CustomerStateHolder(listOf(paymentsheet.PaymentMethodItem("p")))
        val md = app.metadata.PaymentMethodMetadata(0, 0, false, false, listOf<Any>(), 0, "", 0, 0, listOf(), listOf(), 0, false, 0, 0, 0, 0, 0, false, 0)
        // Callback kind 2 pushes a manage screen whose interactor is then driven with kind 22.
        InstitutionPickerCallback(vm, md, holder, 2)()
        val ia = (h.backStack.value.last() as navigation.ManageScreen).interactor
        vm.selection.value = SavedSelection("pm")
        r(ia, 22)
        // While saved methods remain, kind 22 keeps both screens. Once none remain, it returns to
        // the fallback screen alone and clears the selection.
        assertEquals(2, h.backStack.value.size)
        holder.paymentMethods.value = emptyList()
        r(ia, 22)
        assertEquals(listOf(navigation.FallbackScreen, null), h.backStack.value + vm.selection.value)
    }

    @Test fun kind23ReportsErrorOrClosesOrGoesBack() {
        val e = IllegalStateException()
        // Kind 23 on a host with an error closes as not completed and carries the error. On the
        // success pane it closes as completed. On the reset pane it goes back through the n
        // callback and sets no close result.
        assertEquals(CloseResult(false, e), r(host(Pane.CONSENT).apply { hostState.value = HostState(error = e) }, 23).hostState.value.closeResult)
        assertEquals(CloseResult(true, null), r(host(Pane.SUCCESS), 23).hostState.value.closeResult)
        assertNull(r(host(Pane.RESET), 23).hostState.value.closeResult)
        assertEquals(1, n)
        // Only the success and reset runs log a click.
        assertEquals(listOf(ClickEvent("click.nav_bar.close", Pane.SUCCESS), ClickEvent("click.nav_bar.back", Pane.RESET)), events)
    }

    @Test fun kinds24To26ConfirmOrCancelClose() {
        val h = host(Pane.CONSENT).apply { hostState.value = HostState(showCloseDialog = true) }
        // Kind 25 hides the shown close dialog, giving the default host state. Kind 24 then
        // confirms closing, and kind 26 closes a host that never showed the dialog.
        assertEquals(HostState(), r(h, 25).hostState.value)
        assertEquals(CloseResult(true, null), r(h, 24).hostState.value.closeResult)
        assertEquals(CloseResult(true, null), r(host(Pane.CONSENT), 26).hostState.value.closeResult)
    }
}
