/*
 * Invokes KeyboardActionHandler kinds 0 to 5 in turn against a FocusManager that logs every call,
 * each returning Unit. The combined log must be an unforced clear, then a forced clear, then a
 * move to Next and a forced clear twice.
 */
package app.stripe.dispatch

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.*
import org.junit.Assert.assertEquals
import org.junit.Test

class KeyboardActionHandlerTest {
  @Test fun kinds() {
    val log = mutableListOf<Any>()
    val fm = object : FocusManager {
      override fun clearFocus(force: Boolean) { log += force }
      override fun moveFocus(focusDirection: FocusDirection): Boolean = log.add(focusDirection)
    }
    for (k in 0..5) assertEquals(Unit, KeyboardActionHandler(fm, k)(object : KeyboardActionScope {}))
    assertEquals(listOf(false, true, FocusDirection.Next, true, FocusDirection.Next, true), log)
  }
}
