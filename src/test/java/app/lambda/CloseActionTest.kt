/*
 * Checks that CloseAction, launched as a coroutine block, calls the callback given to p0_2 exactly
 * once and accepts null in its place.
 */
package app.lambda

import B0.p0_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class CloseActionTest {
    @Suppress("UNCHECKED_CAST")
    @Test
    fun closesScopeController() {
        var hides = 0
        runBlocking {
            // Each launch is joined before the next one, so the count is final when it is checked.
            // The null case must neither throw nor add to the count.
            for (scope in listOf(p0_2 { hides++ }, null)) launch(block = CloseAction(scope, null) as suspend CoroutineScope.() -> Unit).join()
        }
        assertEquals(1, hides)
    }
}
