/*
 * Joins exactly three strings, in argument order, into one string.
 */
package state

object Texts {
    fun concat(a: String, b: String, c: String): String = a + b + c
}
