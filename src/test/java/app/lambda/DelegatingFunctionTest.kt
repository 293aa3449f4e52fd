/*
 * Checks that DelegatingFunction, built from a flags value, a kind and two arguments, calls one
 * target per kind on the composer and returns Unit. The recording composer logs the target's name,
 * the arguments and the flags passed on, so each case pins which target a kind reaches.
 */
package app.lambda

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import composables.ComposableContent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class DelegatingFunctionTest {
    @Test
    fun forwardsToComposable() {
        val m = Modifier
        val c = ComposableContent({ _: Any?, _: Any? -> null }, true, 1)
        val fn = {}
        // Each row holds the kind, the recorded target name, and the first and second arguments.
        // Kind 99 records the same target as kind 15.
        val cases = listOf(
            listOf(0, "V1.d_2.L", j9.b_2(), c), listOf(2, "e_2.d", j3.j_2(), c), listOf(3, "Z7.A_2.c", T7.b_2(), fn),
            listOf(4, "U9.M0_2.G", ca.d_2(), fn), listOf(5, "v7.z_2.b", U9.G1_2(), m), listOf(6, "d7.c_2.e", r9.w_2(), r9.p_2()),
            listOf(7, "p_2.w", r7.b_2(), fn), listOf(8, "d7.c_2.g", m, v8.l()), listOf(9, "d8.f0_2.n", fn, m),
            listOf(10, "s_2.b", f0.i_2(), D8.r_2()), listOf(11, "H_2.c", a7.c_2(), fn), listOf(12, "p_2.e", z9.s_2(), m),
            listOf(14, "s_2.v", C.z0_2(), p9.s_2()), listOf(15, "da.u_2.r", z9.K_2(), m), listOf(99, "da.u_2.r", z9.K_2(), m))
        for ((kind, name, a, b) in cases) {
            val composer = Composer()
            // The constructor's 6 is recorded as 7 in every row.
            assertEquals(kotlin.Unit, DelegatingFunction(6, kind as Int, a, b).invoke(composer, 0))
            assertEquals(listOf(listOf(name, a, b, 7)), composer.calls)
        }
        val j = j3.j_2()
        val composer = Composer()
        // Kind 1 with 2 records 3. Kind 13 records its arguments in another order, with 7 first
        // and the text last.
        DelegatingFunction(2, 1, R7.y_2(), j).invoke(composer, 0)
        DelegatingFunction(6, 13, "text", m).invoke(composer, 0)
        assertEquals(listOf(listOf("R7.y_2.a", j, 3), listOf("cd.p_2.h", 7, m, "text")), composer.calls)
        // A null second argument to invoke throws NullPointerException.
        assertThrows(NullPointerException::class.java) { DelegatingFunction(0, 0, j9.b_2(), c).invoke(composer, null) }
    }
}
