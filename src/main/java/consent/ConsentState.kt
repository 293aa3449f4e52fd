/*
 * Holds an optional view effect. ActionLambdas runs its callback and always returns true, whatever
 * the callback returns.
 */
package consent

data class ConsentState(val viewEffect: Any? = null)

class ActionLambdas(private val callback: () -> Any?, val kind: Int) : () -> Boolean {
    override fun invoke(): Boolean {
        callback()
        return true
    }
}
