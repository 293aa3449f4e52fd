// Stand-in for the platform channel's reply side of a method result (Flutter-style engine channel, not served).
package bridge

import channel.CallResult

interface ReplyResult : CallResult {
    fun success(result: Any?)
    fun notImplemented()
    fun error(code: String, message: String?, details: Any?)
}
