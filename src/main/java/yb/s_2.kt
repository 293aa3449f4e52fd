/*
 * Single-method interface that maps one value to another in a suspend call.
 */
package yb

fun interface s_2 {
    suspend fun map(value: Any?): Any?
}
