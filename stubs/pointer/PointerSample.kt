// Stand-in for the Compose pointer-input internals (Compose is not served).
package pointer

class PointerEventBatch(val pointers: List<PointerSample>)

class PointerSample(
    val id: Long, val uptime: Long, val position: Long, val down: Boolean, val pressure: Float, val type: Int,
    val historical: List<*>, val scrollDelta: Long, val originalEventPosition: Long, val positionOnScreen: Long
)

class PreviousPointerState(val uptime: Long, val positionOnScreen: Long, val down: Boolean)

/**
 * Unlike Compose's PointerInputChange, this holds values only and cannot be consumed.
 */
class PointerChange(
    val id: Long, val uptime: Long, val position: Long, val down: Boolean, val pressure: Float,
    val previousUptime: Long, val previousPosition: Long, val previousDown: Boolean, val type: Int,
    val historical: List<*>, val scrollDelta: Long, val originalEventPosition: Long
)
