/*
 * Declares class u_2, which has one success flag defaulting to true.
 */
package o9

class u_2(val success: Boolean = true)
