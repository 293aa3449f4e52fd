// Stand-in for the Compose text selection handle (Compose is not served).
package selection

class HandleInfo(var position: Long) {
    fun offset(): Long = position
}
