/*
 * Named event with an optional payload that defaults to null.
 */
package events

class ActionEvent(val name: String, val payload: Any? = null)
