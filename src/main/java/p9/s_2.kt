/*
 * Declares class s_2, which has no members, parameters or behavior.
 */
package p9

class s_2
