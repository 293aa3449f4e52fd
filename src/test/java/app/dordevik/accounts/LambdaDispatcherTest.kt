/*
 * Exercises LambdaDispatcher, which is built from three captured values and a selector integer
 * and, when invoked with one argument, runs the behaviour that the selector picks. The meaning of
 * the captures o, d and a and of the invocation argument changes with each selector, so every test
 * reads back either the returned object or the side effects on the captured objects. The selectors
 * covered include URL effects on several view models, launcher and repository construction,
 * annotated-text taps, customer-state reduction, back-press and activity-result registration with
 * disposers, task completion, lazy-list filling and menu actions. The shared Rec stands in
 * wherever a tracker or logger is needed.
 */
package app.dordevik.accounts

import android.app.Activity.RESULT_CANCELED
import android.os.Looper
import androidx.activity.*
import androidx.activity.result.*
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.*
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.text.*
import androidx.compose.ui.text.AnnotatedString.Range
import androidx.lifecycle.*
import app.addresselement.AddressLauncherResult
import app.bankform.*
import app.customersheet.*
import app.dordevik.networked.*
import app.dordevik.partner.PartnerViewModel
import app.dordevik.picker.PickerViewModel
import app.embedded.content.EmbeddedInteractor
import app.embedded.di.*
import app.embedded.state.EmbeddedState
import app.forms.*
import app.googlepay.*
import app.googlepay.billing.*
import app.menu.items.*
import app.metadata.*
import app.model.*
import app.paymentlauncher.*
import app.paymentsheet.config.GooglePayConfig
import app.paymentsheet.ui.GooglePayCallbacks
import app.shared.AddressNavigator
import com.google.android.gms.tasks.*
import com.stripe.android.payments.bankaccount.navigation.*
import com.stripe.android.paymentsheet.addresselement.AddressElementActivity
import composables.ComposableContent
import config.PaymentSettings
import disposal.*
import java.util.Date
import kotlinx.coroutines.*
import paymentselection.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LambdaDispatcherTest {
    private val rec = Rec()
    private val ctx = RuntimeEnvironment.getApplication()
    /**
     * Builds a dispatcher from the three captures and selector s, then invokes it with i, which
     * defaults to null.
     */
    private fun ld(o: Any?, d: Any?, a: Any?, s: Int, i: Any? = null) = LambdaDispatcher(o, d, a, s)(i)

    @Test fun setsUrlEffect() {
        val a = accountsVm()
        val p = PickerViewModel()
        val n = NetworkedViewModel()
        val q = PartnerViewModel()
        // Selectors 0, 1, 12 and 15 each set an open-URL effect on a different view model type.
        // The string capture becomes the URL and the Date's milliseconds (42) become the id.
        listOf(a, p, n, q).zip(listOf(0, 1, 12, 15)) { vm, s -> assertEquals(Unit, ld(vm, "u", Date(42), s, 0)) }
        assertEquals(List(4) { OpenUrlEffect("u", 42) },
            listOf(a.stateFlow.value.viewEffect, p.mutableState.value.viewEffect, n.mutableState.value.viewEffect, q.mutableState.value.viewEffect))
    }

    @Test fun buildsPaymentLauncher() {
        var log = true
        // The logging lambda reads the mutable local, so setting log to false later changes the
        // flag that the next launcher gets.
        val f = PaymentLauncherFactory(PaymentLauncherComponent({ log }, { setOf("p") }))
        val cfg = javax.inject.Provider { PaymentSettings("pk", "acct") }
        val host = ActivityResultRegistry().register("h", CollectBankAccountContract()) {}
        // Selector 2 builds the launcher from the provider's key and account id, the host launcher
        // passed at invocation, the color from d (null here), the factory's logging flag and the
        // product usage.
        val l = ld(f, null, cfg, 2, host) as PaymentLauncher
        assertEquals(listOf("pk", "acct", host, null, true, setOf("p")),
            l.run { listOf(publishableKey(), stripeAccountId(), hostActivityLauncher, statusBarColor, enableLogging, productUsage) })
        log = false
        assertEquals(7 to false, (ld(f, 7, cfg, 2, host) as PaymentLauncher).run { statusBarColor to enableLogging })
    }

    @Test fun tapsOpenAnnotations() {
        // The first character carries a URL range and a clickable range. The second carries an
        // unrelated "o" range and another clickable range.
        val text = AnnotatedString("ab", listOf(Range("u", 0, 1, "URL"), Range("c1", 0, 1, "clickable"), Range("x", 1, 2, "o"), Range("c2", 1, 2, "clickable")))
        val got = mutableListOf<String>()
        val uri = object : UriHandler { override fun openUri(uri: String) { got += "open $uri" } }
        val click = { s: String -> got += s }
        val layout = mutableStateOf<TextLayoutResult?>(TextLayoutResult("ab", 10f))
        val none = mutableStateOf<TextLayoutResult?>(null)
        // Offsets 5 and 15 hit the first and second character. Selector 3 opens only URL ranges
        // through the UriHandler, selector 4 forwards only clickable range items, and a null
        // layout ignores the tap. That yields "open u" and "c1" for offset 5, then only "c2" for
        // offset 15.
        listOf(5f, 15f).map { Offset(it, 0f) }.forEach {
            ld(layout, text, uri, 3, it)
            ld(text, layout, click, 4, it)
            ld(none, text, uri, 3, it)
            ld(text, none, click, 4, it)
        }
        assertEquals(listOf("open u", "c1", "c2"), got)
    }

    private val visa = SavedPaymentMethod("v", Card(CardBrand.Visa))
    private val mc = SavedPaymentMethod("m", Card(CardBrand.MasterCard))
    private val bank = SavedPaymentMethod("b", null)
    private val jcb = SavedPaymentMethod("j", Card(CardBrand.JCB))
    private val cartes = SavedPaymentMethod("c", Card(CardBrand.CartesBancaires))

    /**
     * Selector 5 reduces the customer state from the saved method list, the selected method and
     * the brand acceptance in the configuration; cur seeds the previous selection.
     */
    private fun reduce(sel: SavedPaymentMethod, acc: CardBrandAcceptance, cur: PaymentSelection? = null) = ld(listOf(visa, mc, bank, jcb, cartes),
        sel, CustomerSheetArgs(CustomerSheetConfiguration(acc)), 5, CustomerState(emptyList(), cur)) as CustomerState

    @Test fun reducesCustomerState() {
        val r = reduce(SavedPaymentMethod("j", null), AcceptAllBrands)
        // The method whose id matches the selection ("j") moves to the front, and the new
        // selection is that list element, not the cardless object that was passed in.
        assertEquals(listOf(jcb, visa, mc, bank, cartes), r.paymentMethods)
        assertSame(jcb, (r.currentSelection as SavedSelection).paymentMethod)
    }

    @Test fun filtersBrandsAndKeepsMissingSelection() {
        val n = NewSelection()
        // With only Visa and Discover accepted, the MasterCard and Cartes Bancaires methods are
        // removed while the cardless method stays. An id that matches nothing keeps the earlier
        // selection.
        val allowed = reduce(SavedPaymentMethod("x", null), AcceptedBrands(listOf(BrandCategory.Visa, BrandCategory.Discover)), n)
        assertEquals(listOf(visa, bank, jcb), allowed.paymentMethods)
        assertSame(n, allowed.currentSelection)
        // Rejecting Visa removes only the Visa method, and the selected bank method moves to the
        // front.
        assertEquals(listOf(bank, mc, jcb, cartes), reduce(bank, RejectedBrands(listOf(BrandCategory.Visa))).paymentMethods)
    }

    @Test fun buildsGooglePayRepository() {
        // Selector 6 builds a Google Pay repository for the environment passed at invocation. It
        // uses the merchant name from the options, Rec as logger, and billing address parameters
        // of false, Min and false.
        val r = ld(ctx, app.googlepay.options.GooglePayOptions("S"), rec, 6, GooglePayEnvironment.Test) as GooglePayRepository
        assertEquals(listOf(GooglePayEnvironment.Test, BillingAddressParameters(false, BillingAddressFormat.Min, false), "S", rec),
            r.run { listOf(environment, billingAddressParameters, options.merchantName, logger) })
    }

    @Test fun addsBackCallbackAndDisposer() {
        val d = OnBackPressedDispatcher()
        // A lifecycle fixed at RESUMED that ignores observers, which is all the dispatcher needs
        // to accept the callback.
        val owner = object : LifecycleOwner {
            override val lifecycle = object : Lifecycle() {
                override val currentState = State.RESUMED
                override fun addObserver(observer: LifecycleObserver) {}
                override fun removeObserver(observer: LifecycleObserver) {}
            }
        }
        val cb = object : OnBackPressedCallback(true) { override fun handleOnBackPressed() {} }
        // Selector 7 adds the callback to the dispatcher for the owner and returns a disposer
        // whose dispose removes the callback again.
        val h = ld(d, owner, cb, 7) as BackCallbackDisposer
        assertEquals(listOf(cb), d.callbacks)
        h.dispose()
        assertEquals(emptyList<Any>(), d.callbacks)
    }

    @Test fun launchesAddressResult() {
        val act = Robolectric.buildActivity(AddressElementActivity::class.java).get()
        val nav = AddressNavigator()
        // Selector 8 launches its work on the given scope, so the navigator result and the
        // activity finishing only appear after the main looper is idled.
        assertEquals(Unit, ld(MainScope(), nav, act, 8, AddressLauncherResult.Canceled))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(AddressLauncherResult.Canceled to true, nav.result to act.isFinishing)
    }

    @Test fun completesTask() {
        val cts = CancellationTokenSource()
        val done = TaskCompletionSource<Any?>()
        // Selector 9 completes the task with the deferred's value when invoked with null. Invoking
        // it with a CancellationException cancels the token source and leaves the other task
        // incomplete.
        ld(cts, CompletableDeferred<Any?>("r"), done, 9)
        val stop = TaskCompletionSource<Any?>()
        ld(cts, CompletableDeferred<Any?>(), stop, 9, CancellationException())
        assertEquals(listOf("r", true, false), listOf(done.task.result, cts.isCancellationRequested, stop.task.isComplete))
    }

    @Test fun registersBankAccountLauncher() {
        val reg = ActivityResultRegistry()
        val owner = object : ActivityResultRegistryOwner { override val activityResultRegistry = reg }
        val args = BankFormArguments("f")
        // Selector 10 registers a launcher under a key that depends on the instant-debits flag.
        // Dispatching a cancel to that key fills only the matching result field.
        listOf(false to "CollectBankAccountLauncher", true to "CollectBankAccountForInstantDebitsLauncher").forEach { (instant, key) ->
            val vm = BankFormViewModel(BankFormArgs(instant, "acct"))
            val h = ld(vm, owner, args, 10) as LauncherDisposer
            assertEquals(args to vm, h.arguments to h.viewModel)
            // The launcher takes the account id from the view model args and a kind of 28 for
            // instant debits or 27 otherwise.
            assertEquals(listOf("acct", if (instant) 28 else 27), vm.bankAccountLauncher!!.run { listOf(accountId, kind) })
            reg.dispatchResult(key, RESULT_CANCELED, null)
            val r = listOf(vm.bankAccountResult, vm.instantDebitsResult)
            assertEquals(listOf(CollectBankAccountResult.Cancelled, null), if (instant) r.reversed() else r)
        }
        // A null account id makes registration fail with a NullPointerException.
        assertThrows(NullPointerException::class.java) { ld(BankFormViewModel(BankFormArgs(false, null)), null, args, 10) }
    }

    /**
     * Renders each lazy item into a recording Composer. Item-scoped content is called with its
     * index and plain content is called directly, and the recorded calls are returned.
     */
    private fun render(scope: LazyListScope) = Composer().also { c ->
        scope.items.forEach { val x = it.content; if (x is LazyListScope.ItemContent) x.content(null, x.index, c, 0) else (x as ComposableContent)(null, c, 0) }
    }.calls

    @Test fun fillsLazyLists() {
        val acc = listOf(PartnerAccount("a", null), PartnerAccount("b", null))
        val clicks = mutableListOf<Any?>()
        val s = LazyListScope()
        // Selector 11 adds an icon item, a header item and one item per account keyed by id.
        // Rendering passes the icon "i", the title "T" and, for each row, whether its id is in the
        // selected set.
        ld(NetworkedState(NetworkedPayload("B", "i"), setOf("b")), NetworkedContent("T", acc), { x: Any? -> clicks += x }, 11, s)
        assertEquals(listOf("icon", "header", "a", "b"), s.items.map { it.key })
        val calls = render(s)
        assertEquals(listOf("i", "T", acc[0], acc[1], false, true), calls.map { it[1] } + calls.drop(2).map { it[2] })
        (calls[3][3] as () -> Unit)()
        assertEquals(listOf(acc[1]), clicks)
        val empty = LazyListScope()
        // Without content, only one account item is added, with a null key and the shared
        // NetworkedComposables.b content.
        ld(NetworkedState(), null, null, 11, empty)
        assertEquals(listOf("icon", "header", null), empty.items.map { it.key })
        assertSame(NetworkedComposables.b, empty.items[2].content)
        val list = LazyListScope()
        // Selector 14 adds three unkeyed items: the given content, then a title and a subtitle
        // taken from the two string captures.
        ld(ComposableContent({ c: Any?, _: Any? -> (c as Composer).record("H") }, true, 1), "Ti", "Su", 14, list)
        assertEquals(List(3) { null }, list.items.map { it.key })
        assertEquals(listOf(listOf("H"), listOf("Title", "Ti"), listOf("Subtitle", "Su")), render(list))
    }

    @Test fun buildsEmbeddedInteractor() {
        val cfg = EmbeddedConfiguration("i", "Shop")
        val holder = EmbeddedStateHolder()
        val handler = app.confirmation.ConfirmationHandler()
        val st = EmbeddedState(null)
        val done: (Any?) -> Unit = {}
        // Selector 13 pulls the state holder, interactor factory, view model and repository
        // factory from the component providers and wires them together with the state and the
        // result callback.
        val i = ld(EmbeddedComponent(cfg, { holder }, { InteractorFactory(cfg, rec) }, { EmbeddedViewModel(handler) },
            { CardAccountRangeRepositoryFactory(ctx) }, { rec }), st, done, 13) as EmbeddedInteractor
        assertEquals(listOf(cfg, st, holder, done, handler), i.run { listOf(configuration, embeddedState, stateHolder, onResult, interactor.confirmationHandler) })
        // The form metadata takes the merchant name from the configuration, disables consent and
        // accepts all brands.
        assertEquals(listOf("Shop", app.consent.ConsentDisabled, BrandFilter(AcceptAllBrands)),
            i.formElementsFactory.metadata.run { listOf(merchantName, consentBehavior, cardBrandFilter) })
    }

    @Test fun runsMenuItemAction() {
        val log = mutableListOf<Int>()
        // Selector 16 runs the third lambda for tertiary items, the first for primary items and
        // the second for secondary items. Any other menu item runs nothing, which is why the log
        // holds only three entries.
        val d = LambdaDispatcher({ log += 1 }, { log += 2 }, { log += 3 }, 16)
        listOf(TertiaryItem(""), PrimaryItem(""), SecondaryItem(""), object : app.menu.MenuItem { override val label = "" }).forEach { assertEquals(Unit, d(it)) }
        assertEquals(listOf(3, 1, 2), log)
    }

    @Test fun createsGooglePayLauncherOtherwise() {
        val cfg = GooglePayConfig(GooglePayEnvironment.Test, "US")
        val md = PaymentMethodMetadata(null, null, false, false, emptyList<Any>(), null, null, null, null, emptyList(), emptyList(),
            null, false, null, null, null, null, null, false, null)
        val cb = GooglePayCallbacks {}
        // Selector 17 and selector -1 both return a launcher built from the config, the metadata,
        // the invocation argument and the callbacks.
        listOf(17, -1).forEach { assertEquals(GooglePayLauncher(cfg, md, "v", cb), ld(cfg, md, cb, it, "v")) }
    }
}
