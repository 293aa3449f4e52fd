/*
 * Declares an empty update state type with no members.
 */
package updates

class UpdateState
