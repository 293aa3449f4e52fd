/*
 * Checks that SpacingFunction forwards its float and 9 to its target, recording the constructor's
 * 2 as 3.
 */
package app.lambda

import androidx.compose.runtime.Composer
import org.junit.Assert.assertEquals
import org.junit.Test

class SpacingFunctionTest {
    @Test
    fun rendersSpacing() {
        val composer = Composer()
        SpacingFunction(2f, 2, 9).invoke(composer, 0)
        assertEquals(listOf(listOf("yb.F_2.n", 2f, 3, 9)), composer.calls)
    }
}
