/*
 * Single-method interface that maps one value to another in a suspend call.
 */
package u8

fun interface n_2 {
    suspend fun map(value: Any?): Any?
}
