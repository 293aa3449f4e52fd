/*
 * Invokes InvokeCallback with a counting callback. Of kinds 0 to 3 only kind 1 returns the
 * callback's result, and kind 4 must install an unlabeled accessibility action that runs the
 * callback and returns true.
 */
package app.stripe.dispatch

import androidx.compose.ui.semantics.SemanticsConfiguration
import org.junit.Assert.*
import org.junit.Test

class InvokeCallbackTest {
  @Test fun kinds() {
    var n = 0
    val cb = { ++n }
    assertEquals(listOf(Unit, 2, Unit, Unit), (0..3).map { InvokeCallback(cb, it)(null) })
    for (f in listOf(false, true)) InvokeCallback(cb, 5)(object : j0.p_2 { override fun a() = f })
    assertEquals(5, n)
    val cfg = SemanticsConfiguration()
    InvokeCallback(cb, 4)(cfg)
    val act = cfg[G0.i_2.b]!!
    assertNull(act.label)
    assertTrue(act.action!!())
    assertEquals(6, n)
  }
}
