/*
 * Holds a messenger, a channel name and a codec; setMessageHandler registers the handler on that
 * channel wrapped in a bridge, or passes null.
 */
package support

import app.channel.PlatformBridge
import dart.Messenger
import messaging.MessageHandler

class TripleHolder(@JvmField val a: Any?, @JvmField val b: Any?, @JvmField val c: Any?) {
    val name: Any? get() = b
    val codec: Any? get() = c

    fun setMessageHandler(handler: MessageHandler?) = (a as Messenger).setMessageHandler(name as String, handler?.let { PlatformBridge(4, this, it) })
}
