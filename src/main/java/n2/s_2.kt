/*
 * Declares class s_2, which has no members, parameters or behavior.
 */
package n2

class s_2
