/*
 * Launches DataAccessNoticeCoroutine as a coroutine block on a fresh view model. The
 * data-access-notice URI opens the notice and sets no view effect. Any other URI leaves the notice
 * closed and sets an open-URL effect whose id is the current time in milliseconds.
 */
package app.dordevik.accounts

import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.*
import org.junit.Test

class DataAccessNoticeCoroutineTest {
    private fun click(vm: AccountsViewModel, uri: String) = runBlocking { launch(block = DataAccessNoticeCoroutine(vm, uri)) }

    @Test fun opensNoticeOrUrl() {
        val vm = accountsVm()
        click(vm, "stripe://data-access-notice")
        assertEquals(true to null, vm.stateFlow.value.run { noticeOpen to viewEffect })
        val other = accountsVm()
        val t0 = System.currentTimeMillis()
        click(other, "https://x")
        val e = other.stateFlow.value.viewEffect!!
        assertEquals("https://x", e.url)
        assertTrue(e.id in t0..System.currentTimeMillis())
        assertFalse(other.stateFlow.value.noticeOpen)
    }
}
