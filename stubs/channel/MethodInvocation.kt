// Stand-in for the platform channel's method call and result types (Flutter-style engine channel, not served).
package channel

class MethodInvocation(val method: String, val arguments: Any?)

interface CallResult
