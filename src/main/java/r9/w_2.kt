/*
 * Declares classes w_2 and p_2, neither of which has members or behavior.
 */
package r9

class w_2

class p_2
