/*
 * Immutable host screen state: current error, whether the close dialog shows, and how closing
 * ended.
 */
package state

data class CloseResult(val userInitiated: Boolean, val error: Throwable?)

data class HostState(val error: Throwable? = null, val showCloseDialog: Boolean = false, val closeResult: CloseResult? = null)
