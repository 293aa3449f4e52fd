/*
 * Open base type for video events; the error subclass adds an optional message.
 */
package video

open class VideoEvent

class VideoErrorEvent(val message: String?) : VideoEvent()
