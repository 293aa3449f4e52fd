package G7

object b_2 {
    @JvmField val a = composables.ComposableContent(A7.e_2(4, null), false, 1_742_308_112)
}

class f_2(val title: String)
