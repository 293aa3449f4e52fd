// Stand-in for a Compose UI controller (a software keyboard controller) and its hide action.
package B0

interface P0_2

class p0_2(@JvmField val a: Action) : P0_2 {
    fun interface Action {
        fun a()
    }
}
