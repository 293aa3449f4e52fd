// Stand-in for the Compose layout position calculator (Compose is not served).
package layout

fun interface PositionCalculator {
    fun screenToLocal(position: Long): Long
}
