// Stand-in for Compose graphics colours and painters (Compose is not served); colours are ARGB in a Long.
package graphics

object ColorConstants {
    const val CLEAR: Long = 0L
}

open class ImagePainter
