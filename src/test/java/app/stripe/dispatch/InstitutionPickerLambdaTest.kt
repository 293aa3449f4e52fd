/*
 * Checks InstitutionPickerLambda, which is built from an integer kind or a callback host and
 * invoked with one argument. Each kind must give its expected result, and several kinds must
 * instead set the G0.i_2.a key on a SemanticsConfiguration.
 */
package app.stripe.dispatch

import account.AccountState
import androidx.compose.ui.semantics.SemanticsConfiguration
import items.SelectableItem as I
import kotlinx.coroutines.flow.StateFlow
import navigation.*
import org.junit.Assert.*
import org.junit.Test
import screens.ScreenConfig

class InstitutionPickerLambdaTest {
  private fun l(k: Int, a: Any?) = InstitutionPickerLambda(k)(a)

  @Test fun kinds() {
    val s = selection.SelectionState("k", true, null, listOf(), listOf(), null, 1)
    val acc = AccountState("a")
    // Each triple is kind, argument, expected result. For example, kind 26 is expected to map 10
    // to 2 and -3 to 0, and kind 3 to be true only for FallbackScreen.
    for ((k, a, e) in listOf(Triple(1, I("i"), "i"), Triple(2, I("j"), "j"), Triple(3, FallbackScreen, true), Triple(3, Screen(), false),
      Triple(5, consent.ConsentState(1), consent.ConsentState()), Triple(21, linking.LinkingState(1), linking.LinkingState()), Triple(25, s, s.copy(viewEffect = null)),
      Triple(24, acc, acc), Triple(7, ScreenConfig(true), true), Triple(7, null, false), Triple(15, acc, acc), Triple(17, null, true), Triple(17, 1, false),
      Triple(22, cards.Brand("v"), "v"), Triple(23, 1 to 2, "1=2"), Triple(26, 10, 2), Triple(26, -3, 0), Triple(4, 1, Unit)))
      assertEquals("$k", e, l(k, a))
    // Kind 24 must give back an equal AccountState that is a different instance.
    assertNotSame(acc, l(24, acc))
    assertEquals(Unit, InstitutionPickerLambda(host.CallbackHost())(1))
    assertEquals(true, (l(6, Screen(ScreenConfig(true))) as StateFlow<*>).value)
    // Kinds 14 and 16 return iterators over the sequence and the list, so their items join into 1,
    // 2, 3.
    assertEquals(listOf(1, 2, 3), (l(14, sequenceOf(1, 2)) as Iterator<*>).asSequence().toList() + (l(16, listOf(3)) as Iterator<*>).next())
    for (k in listOf(0, 8, 9, 10, 11, 19)) {
      val cfg = SemanticsConfiguration()
      l(k, cfg)
      assertEquals(Unit, cfg[G0.i_2.a])
    }
  }
}
