// Stand-in for the Compose text selection handle and magnifier defaults (Compose is not served).
package selection

import geometry.Offset

class HandleInfo(var position: Long) {
    fun offset(): Long = position
}

class MagnifierDefaults {
    companion object {
        @JvmField
        val OFFSET_CONVERTER: (Offset) -> FloatArray = { floatArrayOf(it.x, it.y) }
    }
}
