package B9

data class k0_2(val file: m9.b_2)

class w_2 {
    val events = ArrayList<k0_2>()
    fun a(event: k0_2) { events += event }
}

class z_2(private val values: Map<String, Any?>) {
    fun a(key: String): Any? = values[key]
}
