package S8

class m(val d: Sink = Sink()) {
    class Sink {
        val results = ArrayList<o9.u_2>()
        fun a(result: o9.u_2) { results += result }
    }
}
