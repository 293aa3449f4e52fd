// Stand-in for the platform method-channel handler (the engine's channel API is not served).
package channel

interface CallHandler {
    fun onMethodCall(methodName: MethodInvocation, result: CallResult)
}
