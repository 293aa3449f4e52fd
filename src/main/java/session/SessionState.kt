/*
 * A session is either tracked by id or untracked, with one shared untracked object.
 */
package session

sealed interface SessionState

data class TrackedSession(val id: String) : SessionState

object UntrackedSession : SessionState
