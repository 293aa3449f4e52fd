/*
 * Returns a copy of the given style with its font weight set to 500.
 */
package typography

import text.TextStyleSpec

object TextStyles {
    fun apply(style: TextStyleSpec): TextStyleSpec = style.copy(fontWeight = 500)
}
