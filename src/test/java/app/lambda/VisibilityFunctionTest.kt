/*
 * Checks that VisibilityFunction forwards its boolean to its target, recording 1 where the
 * constructor was given 8.
 */
package app.lambda

import androidx.compose.runtime.Composer
import org.junit.Assert.assertEquals
import org.junit.Test

class VisibilityFunctionTest {
    @Test
    fun rendersVisibility() {
        val composer = Composer()
        VisibilityFunction(true, 8).invoke(composer, 0)
        assertEquals(listOf(listOf("yb.F_2.c", 1, true)), composer.calls)
    }
}
