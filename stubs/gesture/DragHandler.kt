// Stand-in for Compose's draggable state and its drag block.
package gesture

import input.ControllerScope

interface DragHandler {
    suspend fun collectUserInput(session: InputSession)
}

fun interface InputSession {
    suspend fun run(scope: ControllerScope)
}
