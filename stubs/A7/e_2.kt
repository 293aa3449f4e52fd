// Stand-in for composable content lambdas (Compose is not served): each records the divider or text it draws.
package A7

import androidx.compose.runtime.Composer

class e_2(val kind: Int, val payload: Any?) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        val c = composer as Composer
        if ((changed as Int) and 3 == 2 && c.isSkipping()) {
            c.skipToGroupEnd()
            return Unit
        }
        when (kind) {
            4 -> c.record("divider")
            5 -> c.record("text", (payload as G7.f_2).title)
        }
        return Unit
    }
}
