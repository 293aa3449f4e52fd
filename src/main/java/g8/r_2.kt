/*
 * Functional interface with one suspending method that maps a nullable value.
 */
package g8

fun interface r_2 {
    suspend fun map(value: Any?): Any?
}
