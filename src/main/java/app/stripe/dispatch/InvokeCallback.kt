/*
 * Adapts a parameterless callback to a one-argument function whose kind decides how the argument
 * is used: ignored, used to attach an accessibility action, or tested before the callback runs.
 * Only kind 1 returns the callback's result.
 */
package app.stripe.dispatch

import androidx.compose.ui.semantics.AccessibilityAction
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import consent.ActionLambdas

class InvokeCallback(
    val callback: () -> Any?,
    val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                callback()
                return Unit
            }
            1 -> return callback()
            2 -> {
                callback()
                return Unit
            }
            3 -> {
                callback()
                return Unit
            }
            4 -> {
                val receiver = arg as SemanticsPropertyReceiver
                val action = ActionLambdas(callback, 17)
                // The action is stored with a null label and wraps the callback in ActionLambdas
                // with kind 17.
                receiver[G0.i_2.b] = AccessibilityAction(null, action)
                return Unit
            }
            else -> {
                // The callback runs only when a() on the argument returns true.
                if ((arg as j0.p_2).a()) {
                    callback()
                }
                return Unit
            }
        }
    }
}
