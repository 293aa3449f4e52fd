// Stand-in for the platform-channel binary messenger of an embedding engine (not served).
package dart

import java.nio.ByteBuffer
import messaging.BinaryMessageHandler

interface Messenger {
    fun setMessageHandler(channel: String, handler: BinaryMessageHandler?)
}

interface ReplyCallback {
    fun send(reply: ByteBuffer?)
}
