// Stand-in for the Compose text style (Compose is not served).
package text

data class TextStyleSpec(val fontSizeSp: Float = 14f, val fontWeight: Int = 400, val includeFontPadding: Boolean = false)
