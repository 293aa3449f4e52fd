package app.channel

import bridge.ReplyResult
import dart.ReplyCallback
import messaging.MethodDispatcher

class SettingsEntry(@JvmField val generation: Int)

class ChannelTask(val kind: Int)

class MethodResultAdapter(private val kind: Int, private val bridge: PlatformBridge, private val reply: ReplyCallback) : ReplyResult {
    private val codec get() = (bridge.second as MethodDispatcher).codec

    override fun success(result: Any?) = reply.send(codec.encodeSuccessEnvelope(result))

    override fun error(code: String, message: String?, details: Any?) = reply.send(codec.encodeErrorEnvelope(code, message, details))

    override fun notImplemented() = reply.send(null)
}
