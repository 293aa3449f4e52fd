/*
 * Declares class b_2, which has no members, parameters or behavior.
 */
package r7

class b_2
