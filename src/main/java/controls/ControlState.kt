/*
 * ControlState exposes its action callback as an ActionSource, and ControlModel holds a
 * changeable, optional dismiss callback.
 */
package controls

import actions.ActionSource

class ControlState(private val onAction: () -> Any?) : ActionSource {
    override fun action(): () -> Any? = onAction
}

class ControlModel(var onDismiss: (() -> Unit)? = null)
