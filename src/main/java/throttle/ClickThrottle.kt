/*
 * Stores the time of the last click for throttling, starting at zero.
 */
package throttle

class ClickThrottle { var lastClickTime: Long = 0L }
