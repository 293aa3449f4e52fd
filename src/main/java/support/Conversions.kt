/*
 * Wraps a packed long into an Offset and returns it typed as Any.
 */
package support

import geometry.Offset

object Conversions {
    fun convert(packed: Long): Any = Offset(packed)
}
