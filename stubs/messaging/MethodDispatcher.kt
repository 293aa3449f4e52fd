// Stand-in for an embedding engine's platform channels: handlers, JSON codecs and a method channel.
package messaging

import app.channel.PlatformBridge
import channel.MethodInvocation
import dart.Messenger
import dart.ReplyCallback
import java.nio.ByteBuffer
import org.json.JSONArray
import org.json.JSONObject
import org.json.JSONTokener

interface BinaryMessageHandler {
    fun onMessage(message: ByteBuffer?, reply: ReplyCallback)
}

interface Reply {
    fun reply(reply: Any?)
}

interface MessageHandler {
    fun onMessage(message: Any?, reply: Reply)
}

interface ObjectCodec {
    fun decode(message: ByteBuffer?): Any?
    fun encode(message: Any?): ByteBuffer?
}

interface EventEmitter {
    fun success(event: Any?)
    fun error(code: String, message: String?, details: Any?)
}

interface MethodCodec {
    fun decodeMethodCall(message: ByteBuffer?): MethodInvocation
    fun encodeSuccessEnvelope(result: Any?): ByteBuffer?
    fun encodeErrorEnvelope(code: String, message: String?, details: Any?): ByteBuffer?
    fun encodeErrorEnvelope(errorMessage: String?, stackTrace: String): ByteBuffer?
}

class JsonCallCodec : MethodCodec, ObjectCodec {
    override fun decodeMethodCall(message: ByteBuffer?): MethodInvocation {
        // Bad calls fail with null-pointer or JSON exceptions here; Flutter's JSONMethodCodec
        // throws IllegalArgumentException.
        val call = JSONObject(text(message!!))
        return MethodInvocation(call.getString("method"), call.opt("args").takeIf { it != JSONObject.NULL })
    }

    override fun encodeSuccessEnvelope(result: Any?) = wrap(JSONArray().put(JSONObject.wrap(result)).toString())

    override fun encodeErrorEnvelope(code: String, message: String?, details: Any?) =
        wrap(JSONArray().put(code).put(JSONObject.wrap(message)).put(JSONObject.wrap(details)).toString())

    /**
     * Code is fixed to "error" and details to null here; Flutter's stack-trace envelope takes both
     * from the caller.
     */
    override fun encodeErrorEnvelope(errorMessage: String?, stackTrace: String) =
        wrap(JSONArray().put("error").put(JSONObject.wrap(errorMessage)).put(JSONObject.NULL).put(stackTrace).toString())

    override fun decode(message: ByteBuffer?): Any? = message?.let { JSONTokener(text(it)).nextValue().takeIf { v -> v != JSONObject.NULL } }

    override fun encode(message: Any?): ByteBuffer? = message?.let { wrap(JSONArray().put(JSONObject.wrap(it)).toString().run { substring(1, length - 1) }) }

    private fun text(message: ByteBuffer) = String(ByteArray(message.remaining()).also { message.get(it) }, Charsets.UTF_8)

    private fun wrap(json: String): ByteBuffer = ByteBuffer.wrap(json.toByteArray(Charsets.UTF_8))

    companion object {
        @JvmField val INSTANCE = JsonCallCodec()
    }
}

class MethodDispatcher(private val messenger: Messenger, val name: String, val codec: MethodCodec, private val taskQueue: Any?) {
    /**
     * Ignores the task queue; Flutter's MethodChannel registers the handler with it.
     */
    fun setHandler(handler: CallHandler?) = messenger.setMessageHandler(name, handler?.let { PlatformBridge(2, this, it) })
}
