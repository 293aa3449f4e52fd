// Stand-in for Compose's drag block wrapper that runs a drag session in the drag scope.
package dragging

import app.channel.PlatformBridge
import gesture.InputSession
import input.ControllerScope
import kotlin.coroutines.Continuation

class PlatformBridgeInput(private val bridge: PlatformBridge, private val session: InputSession, continuation: Continuation<*>?) : suspend () -> Unit {
    override suspend fun invoke() = session.run(bridge.first as ControllerScope)
}
