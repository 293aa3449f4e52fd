/*
 * Interface combining an array of values into one result in a suspend call, alongside two classes
 * with empty bodies.
 */
package z9

fun interface D_2 {
    suspend fun combine(values: Array<Any?>): Any?
}

class s_2

class K_2
