/*
 * Reads big-endian integers from a fixed-size byte buffer at a cursor. setPosition and skipBytes
 * reject positions outside 0..size, while the read methods only advance the cursor.
 */
package buffer

class ByteScanner(limit: Int) {
    val data = ByteArray(limit)
    private var pos = 0

    fun setPosition(position: Int) {
        require(position in 0..data.size)
        pos = position
    }

    fun skipBytes(n: Int) = setPosition(pos + n)

    fun readUnsignedInt24(): Int {
        var r = 0
        repeat(3) { r = (r shl 8) or (data[pos++].toInt() and 0xFF) }
        return r
    }

    /**
     * Keeps seven low bits of each of four bytes, giving 28 bits; for example, bytes 00 00 02 01
     * give 2×128+1 = 257.
     */
    fun readSynchSafeInt(): Int {
        var r = 0
        repeat(4) { r = (r shl 7) or (data[pos++].toInt() and 0x7F) }
        return r
    }
}
