package T8

class s_2(val e_3: String)

class u_2(private val busy: Boolean) {
    fun isBusy(): Boolean = busy
}

sealed class p_2 {
    object Back : p_2()
}
