package db

object r_2 {
    @JvmStatic fun <T> t0(items: List<T>): T? = items.firstOrNull()
}
