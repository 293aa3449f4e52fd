/*
 * Mutable holder exposing a nullable sink as a plain Java field.
 */
package events

class EventSinkHolder(@JvmField var sink: Any? = null)
