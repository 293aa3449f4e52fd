/*
 * Declares an interface with no members.
 */
package clock

interface TimeSource
