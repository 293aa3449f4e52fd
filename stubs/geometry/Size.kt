// Stand-in for the Compose UI Size (Compose is not served): two floats packed in one Long.
package geometry

@JvmInline
value class Size(val packedValue: Long) {
    constructor(width: Float, height: Float) : this((width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xFFFFFFFFL))

    companion object {
        const val UNSPECIFIED: Long = 0x7FC000007FC00000L

        fun isEmpty(packed: Long): Boolean =
            Float.fromBits((packed shr 32).toInt()) <= 0f || Float.fromBits(packed.toInt()) <= 0f
    }
}
