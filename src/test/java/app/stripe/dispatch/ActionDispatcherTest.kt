/*
 * Exercises ActionDispatcher, a two-argument function chosen by kind and bound to a target, across
 * state updates, value calculations, coroutine helpers, Compose rendering and card widget binding.
 * Helper d builds and invokes it in one step. sort uses a kind's result as a comparator, so
 * ordering rules can be checked on whole lists.
 */
package app.stripe.dispatch

import androidx.compose.runtime.Composer
import androidx.lifecycle.*
import async.*
import billing.BillingInfo
import cardform.*
import cardwidget.CardInputViewModel
import com.stripe.android.view.*
import editor.*
import kotlinx.coroutines.*
import methods.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import selection.*
import text.DisplayText

@RunWith(RobolectricTestRunner::class)
class ActionDispatcherTest {
  private fun d(k: Int, t: Any?, a: Any? = null, b: Any? = null) = ActionDispatcher(k, t)(a, b)
  private fun sort(k: Int, t: Any, l: List<Any>) = l.sortedWith { x, y -> d(k, t, x, y) as Int }.map { "$it" }

  @Test fun states() {
    val s = ExecutionState("k", "o", 1, 2, AsyncUninitialized, 3)
    val f = AsyncFail(Exception())
    // Kind 0 stores the async result. It keeps the session text on success but clears it on
    // failure.
    for (a in listOf(AsyncSuccess(5), f)) assertEquals(s.copy(text = if (a == f) null else "t", async = a), d(0, session.SessionPayload("t"), s, a))
    val bi = BillingInfo("n", null, null, null, null, null, "e", "o")
    // Kind 2 builds a selection state, taking the billing value from the node under key k and
    // clearing its error. With no billing, details stay null.
    assertEquals(SelectionState("k", true, "m", listOf(1), listOf(2), bi.copy(error = null, value = "v")), d(2, SelectionInput("k", bi, "m", listOf(1), listOf(2)), true, tree.Node(0, mapOf("k" to tree.Node("v")))))
    assertNull((d(2, SelectionInput("k", null, 0, listOf(), listOf()), true, null) as SelectionState).details)
    val l = DisplayText("L")
    val st = kotlinx.coroutines.flow.MutableStateFlow(EditorState(1, true, 2, true, 3, null))
    // Kind 7 writes the label into the editor's state flow and leaves the other fields alone.
    d(7, EditorModel(EditorInteractor(st)), l)
    assertEquals(EditorState(1, true, 2, true, 3, l), st.value)
    val fd = FormDetails("r", "p", null, null, null, DisplayText("o"), true, false)
    val fs = FormScreenState("t", true, null, true, false, fd)
    val f0 = fs.copy(details = null)
    val lab = FormLabeler(l, l)
    // Kind 21 with true marks the form unmodified and applies the label. With false, or with no
    // details, it returns the state unchanged.
    assertEquals(listOf(fs.copy(modified = false, details = fd.copy(label = l)), fs, f0), listOf(d(21, lab, fs, true), d(21, lab, fs, false), d(21, lab, f0, true)))
  }

  @Test fun values() {
    val (a, b) = listOf("a", "b").map(::SavedMethod)
    val src = SelectionSource(null, 0)
    // Kind 1 picks the given method if there is one, else the first in the list, else null.
    assertEquals(listOf(b, a, null), listOf(d(1, src, listOf(a), b), d(1, src, listOf(a, b), null), d(1, src, listOf<Any>(), null)).map { (it as? paymentselection.SavedSelection)?.method })
    // Used as a comparator, kind 14 puts methods equal to a first, and two methods with id a
    // compare as 0.
    assertEquals(listOf(a, a, b).map { "$it" }, sort(14, a, listOf(b, a, SavedMethod("a"))))
    assertEquals(0, d(14, a, a, SavedMethod("a")))
    val sp = charArrayOf(',', ';')
    // Kind 4 searches for the separators from the start index. In "ab,c;" from 0 it yields 2 to 1,
    // and in "ab,c" from 3 it yields null.
    assertEquals(listOf(2 to 1, null), listOf(d(4, sp, "ab,c;", 0), d(4, sp, "ab,c", 3)))
    // Kind 8 maps the controller's id to an entry holding the text and the flag.
    assertEquals(mapOf("id" to entries.FieldEntry("x", true)), d(8, fields.FieldController("id"), true, "x"))
    // Kind 9 puts the brand name first and turns the hyphen into a space.
    assertEquals("V 4242 4242", d(9, null, Brand("V"), "4242-4242"))
    // Kind 10 compares names with the given Collator, so Á sorts between a and b.
    assertEquals(listOf("a", "Á", "b").map { "NamedItem(name=$it)" }, sort(10, java.text.Collator.getInstance(), listOf("b", "Á", "a").map { item.NamedItem(it) }))
    val r = identifiers.LengthRule(false)
    // Kind 11 passes abc with null. With 5 it fails, unless the rule was built with true.
    assertEquals(listOf(true, false, true), listOf(d(11, r, "abc", null), d(11, r, "abc", 5), d(11, identifiers.LengthRule(true), "abc", 5)))
  }

  @Test fun coroutineHelpers() {
    val n = CoroutineName("n")
    val j = Job()
    val chk = FlowContextCheck(j + n)
    // Kind 15 checks a context element against the collector's context. A matching name or a child
    // of the same job adds 1 to the count, a different name gives Int.MIN_VALUE, and a foreign job
    // throws.
    assertEquals(listOf(1, Int.MIN_VALUE, 2), listOf(d(15, chk, 0, n), d(15, chk, 0, CoroutineName("m")), d(15, chk, 1, Job(j))))
    assertThrows(IllegalStateException::class.java) { d(15, chk, 0, Job()) }
    val ok = CompletableDeferred<Any?>()
    val bad = CompletableDeferred<Any?>()
    // Kind 16 completes a deferred with the value, or with the cause unwrapped from a
    // CompletionException, so the message is x.
    d(16, ok, 5, null)
    d(16, bad, null, java.util.concurrent.CompletionException(Exception("x")))
    assertEquals(listOf(5, "x"), listOf(ok.getCompleted(), bad.getCompletionExceptionOrNull()?.message))
  }

  @Test fun renders() {
    // Each kind renders its model on the composer, and 99 stands for a kind outside the list. The
    // test only checks that the model is the second value of the single recorded call.
    for ((k, m) in listOf(3 to Exception(), 5 to panelmodel.PanelModel(), 6 to tilemodel.TileModel(), 12 to sheets.SheetModel(), 13 to footer.FooterModel(),
      17 to com.stripe.android.financialconnections.FinancialConnectionsSheetActivity(), 20 to 7, 22 to headers.HeaderModel(), 23 to stackmodel.StackModel(),
      24 to lists.ListModel(), 25 to details.DetailModel(), 26 to framemodel.FrameModel(), 27 to session.SessionSection(), 28 to dialogmodel.DialogModel(), 99 to pagemodel.PageModel())) {
      val c = Composer()
      assertEquals(Unit, d(k, m, c))
      assertSame(m, c.calls.single()[1])
    }
  }

  @Test fun cardWidgets() {
    // An owner whose lifecycle always reports RESUMED and ignores observers.
    val o = object : LifecycleOwner {
      override val lifecycle = object : Lifecycle() {
        override fun addObserver(observer: LifecycleObserver) {}
        override fun removeObserver(observer: LifecycleObserver) {}
        override val currentState = State.RESUMED
      }
    }
    val vm = CardInputViewModel().apply { updateValue("p") }
    val w = CardMultilineWidget(RuntimeEnvironment.getApplication())
    // Kind 18 pushes the view model's value into the widget. After the widget changes, a second
    // bind carries v back to the view model, and kind 19 sets the number field's text to it.
    d(18, w, o, vm)
    assertEquals("p", w.O)
    w.O = "v"
    d(18, w, o, vm)
    val t = CardNumberEditText(w.context)
    d(19, t, o, vm)
    assertEquals(listOf("v", "v"), listOf(vm.currentValue, "${t.text}"))
  }
}
