package Hc

object v_2 {
    @JvmStatic
    fun W(id: String, other: String?): Boolean = id == other
}

class j_2(private val match: MatchResult) {
    fun d(index: Int): Any? = match.groups[index]
}
