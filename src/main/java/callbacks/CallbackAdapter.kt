/*
 * Routes platform method calls to a handler. If target is set, it receives the calls. Otherwise
 * owner is cast to PlatformBridge, which supplies its second handler for kind 27 and its first for
 * any other kind. A null handler drops the call without a result.
 */
package callbacks

import app.channel.PlatformBridge
import channel.CallResult
import channel.MethodInvocation
import messaging.CallHandler

class CallbackAdapter(private val kind: Int, private val owner: Any?) : CallHandler {
    @JvmField var target: Any? = null

    override fun onMethodCall(methodName: MethodInvocation, result: CallResult) {
        // An adapter that has a target hands its calls to it.
        (target as CallHandler?)?.let { return it.onMethodCall(methodName, result) }
        // With no target set, owner must be a PlatformBridge, or this cast throws
        // ClassCastException.
        val bridge = owner as PlatformBridge
        val handler = (if (kind == 27) bridge.second else bridge.first) as CallHandler?
        handler?.onMethodCall(methodName, result)
    }
}
