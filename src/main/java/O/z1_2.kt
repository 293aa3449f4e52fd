package O

class z1_2(val kind: Int, val a: Any?, val b: Any?) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p: Any?): Any? = when (kind) {
        22 -> {
            val index = p as Int
            (a as (Int, Any?) -> Any?)(index, (b as List<*>)[index])
        }
        else -> throw IllegalArgumentException("Unknown kind $kind")
    }
}
