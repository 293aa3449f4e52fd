/*
 * Declares an empty class with no members, state or behavior.
 */
package host

class CallbackHost
