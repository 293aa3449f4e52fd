// Stand-in for the app's composable content block (outside this part; Compose is not served): it records its action.
package content

import androidx.compose.runtime.Composer

class ContentBlock(val kind: Int, val block: () -> Any?) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        val c = composer as Composer
        if ((changed as Int) and 3 == 2 && c.isSkipping()) {
            c.skipToGroupEnd()
            return Unit
        }
        when (kind) {
            10 -> c.record("action", block)
        }
        return Unit
    }
}
