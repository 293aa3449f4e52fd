package C9

fun interface l {
    suspend fun combine(values: Array<Any?>): Any?
}
