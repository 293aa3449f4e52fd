// Stand-in for Compose's AnnotatedString and TextRange helpers (a range packed in a Long: start high, end low).
package styling

data class StyledText(val mask: Int, val text: String, val spans: Any?)

object TextSelection {
    fun startOf(r: Long): Int = (r shr 32).toInt()

    fun endOf(r: Long): Int = r.toInt()

    fun isReversed(r: Long): Boolean = startOf(r) > endOf(r)

    fun toDisplayString(r: Long): String = "TextRange(${startOf(r)}, ${endOf(r)})"
}
