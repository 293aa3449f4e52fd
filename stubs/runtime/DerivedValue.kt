// Stand-in for Compose runtime's derived state (the AAR is not served): recomputes on each read.
package runtime

class DerivedValue(private val calculation: () -> Any?) {
    fun current(): Any? = calculation()
}
