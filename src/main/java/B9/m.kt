package B9

fun interface m {
    suspend fun combine(values: Array<Any?>): Any?
}
