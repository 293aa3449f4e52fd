// Stand-in for Compose UI text (AnnotatedString, TextLayoutResult; the AAR is not served).
package androidx.compose.ui.text

import androidx.compose.ui.geometry.Offset

class AnnotatedString(val text: String, private val annotations: List<Range<String>> = emptyList()) {
    data class Range<T>(val item: T, val start: Int, val end: Int, val tag: String)

    fun getStringAnnotations(start: Int, end: Int): List<Range<String>> = annotations.filter { intersects(it, start, end) }

    fun getStringAnnotations(tag: String, start: Int, end: Int): List<Range<String>> =
        annotations.filter { it.tag == tag && intersects(it, start, end) }

    private fun intersects(r: Range<*>, start: Int, end: Int) =
        if (start == end) r.start <= start && start < r.end else r.start < end && start < r.end
}

/** A single-line layout of [text] in a monospaced font of [charWidth] pixels per character. */
class TextLayoutResult(val text: String, val charWidth: Float) {
    fun getOffsetForPosition(position: Offset): Int = (position.x / charWidth).toInt().coerceIn(0, text.length)
}
