/*
 * Invokes InstitutionPickerCallback, a no-argument action chosen by kind over three captured
 * values, and checks the effects collected in log or left on the objects passed in. Scope sc uses
 * an unconfined dispatcher, so launched work starts at once in the calling thread and assertions
 * can follow each call directly.
 */
package app.stripe.dispatch

import address.*
import androidx.compose.runtime.mutableStateOf as ms
import androidx.compose.ui.focus.*
import bottomsheet.BottomSheetState
import fields.FieldKey.*
import kotlinx.coroutines.*
import kotlinx.coroutines.flow.MutableStateFlow
import manage.ManageState
import navigation.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import paymentsheet.*
import sheet.*

@RunWith(RobolectricTestRunner::class)
class InstitutionPickerCallbackTest {
  private val sc = CoroutineScope(Dispatchers.Unconfined)
  private val log = mutableListOf<Any?>()
  private val add = { i: Any? -> log += i }
  // Builds and invokes the callback in one step and returns its result.
  private fun c(a: Any?, b: Any?, t: Any?, k: Int) = InstitutionPickerCallback(a, b, t, k)()

  @Test fun simpleKinds() {
    val fm = object : FocusManager {
      override fun clearFocus(force: Boolean) { log += "c" }
      override fun moveFocus(focusDirection: FocusDirection) = false
    }
    val ls = lists.ListState(5)
    val sh = BottomSheetState()
    val v = android.view.View(RuntimeEnvironment.getApplication())
    val ai = items.ActionItem()
    val on = ms(false)
    // Kind 0 clears focus and then passes the item on. Kind 1 calls a() and scrolls the list to 0,
    // 4 hides the sheet and sends r, 5 runs the lambda, and 8 performs haptic feedback and passes
    // the item.
    c(fm, add, items.SelectableItem("i"), 0)
    c(sc, object : j0.m { override fun a() { log += "m" } }, ls, 1)
    c(sc, sh, core.ResultSender("r", add), 4)
    c(sc, BottomSheetState(), { log += "d" }, 5)
    c(v, add, ai, 8)
    // Kind 9 calls the first lambda while the state is false and the second on the next run, so
    // the state flips each time.
    repeat(2) { c({ log += "on" }, { log += "off" }, on, 9) }
    assertEquals(listOf("c", items.SelectableItem("i"), "m", "r", "d", ai, "on", "off", 0, false, 6), log + ls.firstVisibleItemIndex + sh.isVisible + Shadows.shadowOf(v).lastHapticFeedbackPerformed())
    // Kind 7 applies the function to both flows' current values, giving "12".
    assertEquals("12", c({ a: Any?, b: Any? -> "$a$b" }, MutableStateFlow(1), MutableStateFlow(2), 7))
  }

  @Test fun manage() {
    val mut = SavedPaymentMethodMutator {}
    val h = NavigationHandler(sc, FallbackScreen)
    val vm = BaseSheetViewModel(mut, h)
    val md = app.metadata.PaymentMethodMetadata(0, 0, false, false, listOf<Any>(), 0, "", 0, 0, listOf(), listOf(), 0, false, 0, 0, 0, 0, 0, false, 0)
    // Kind 2 runs once during a transition and once outside it. The flag ends cleared and exactly
    // one manage screen is on the stack.
    for (t in listOf(true, false)) {
      h.isTransitioning.set(t)
      c(vm, md, customer.CustomerStateHolder(), 2)
    }
    assertFalse(h.isTransitioning.get())
    val ia = (h.backStack.value.single { it is ManageScreen } as ManageScreen).interactor
    val pm = PaymentMethodItem("p")
    // While editing, kind 3 starts editing the item and leaves the selection null. Otherwise it
    // selects the item and pops back to one screen.
    c(ms(ManageState(true)), ia, pm, 3)
    assertEquals(listOf(pm, null), listOf(mut.editingItem.value, vm.selection.value))
    c(ms(ManageState(false)), ia, pm, 3)
    assertSame(pm, (vm.selection.value as paymentselection.SavedSelection).method)
    assertEquals(1, h.backStack.value.size)
  }

  @Test fun addressCompletion() {
    val vm = AddressElementViewModel(AddressEventReporter(Dispatchers.Unconfined, add), AddressNavigator().apply { onDismiss = add })
    vm.collectedAddress.value = AddressDetails(null, Address("Cty", "US", "1 Main", null, "123", null), null, null)
    val m = mapOf(Name to "N", City to "City", Country to "US", Line1 to "1 Main St", PostalCode to "12345", Phone to "5").mapValues { forms.FieldEntry(it.value, true) }
    // Kind 6 with a filled form and true reports a completion event and dismisses with the
    // collected details. With no form it dismisses with empty details, and the form ends disabled.
    c(vm, ms(m), ms(true), 6)
    c(vm, ms<Any?>(null), ms(false), 6)
    val a = Address("City", "US", "1 Main St", null, "12345", null)
    assertEquals(listOf(events.AddressCompletedEvent("US", true, 6), AddressResult(AddressDetails("N", a, "5", true)),
      AddressResult(AddressDetails(null, Address(null, null, null, null, null, null), null, false)), false), log + vm.formEnabled.value)
  }
}
