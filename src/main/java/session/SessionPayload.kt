/*
 * Holds optional session text, plus an empty SessionSection class.
 */
package session

class SessionPayload(val text: String?)

class SessionSection
