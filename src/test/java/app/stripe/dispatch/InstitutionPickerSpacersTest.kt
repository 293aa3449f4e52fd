/*
 * Makes four calls to three InstitutionPickerSpacers composables on the stub Composer, the first
 * two while it reports skipping and the last two not. It expects one skip in total and three
 * recorded draws: a divider with padding, then spacers of heights 24 and 8.
 */
package app.stripe.dispatch

import androidx.compose.foundation.layout.*
import androidx.compose.foundation.lazy.LazyItemScope
import app.stripe.dispatch.InstitutionPickerSpacers.Companion as S
import org.junit.Assert.assertEquals
import org.junit.Test

class InstitutionPickerSpacersTest {
  @Test fun draws() {
    val sc = object : LazyItemScope {}
    val c = androidx.compose.runtime.Composer().apply { skipping = true }
    S.SPACER_24(sc, c, 16)
    S.SPACER_8_LAYOUT(sc, c, 17)
    c.skipping = false
    S.SPACER_24(sc, c, 16)
    S.SPACER_8_PADDING(sc, c, 0)
    assertEquals(listOf(listOf("divider", PaddingModifier(8f, 0f), 6), listOf("spacer", HeightModifier(24f)), listOf("spacer", HeightModifier(8f)), 1), c.calls + c.skips)
  }
}
