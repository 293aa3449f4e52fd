/*
 * Queues settings entries in a concurrent queue. enqueue adds one entry per call for the given
 * generation and returns a bridge tied to this holder and that entry.
 */
package settings

import app.channel.PlatformBridge
import app.channel.SettingsEntry
import java.util.concurrent.ConcurrentLinkedQueue

class ConfigQueueHolder {
    @JvmField val queue = ConcurrentLinkedQueue<SettingsEntry>()

    fun enqueue(generation: Int): PlatformBridge {
        val entry = SettingsEntry(generation)
        queue.add(entry)
        return PlatformBridge(0, this, entry)
    }
}
