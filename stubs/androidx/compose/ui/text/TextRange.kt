// Stand-in for Compose's TextRange factory (the AAR is not served): the range packed in a Long, start high, end low.
package androidx.compose.ui.text

fun TextRange(start: Int, end: Int): Long = (start.toLong() shl 32) or (end.toLong() and 0xffffffffL)
