/*
 * Reader contract for unsigned values and byte skipping where every call may throw IOException;
 * EndOfStreamException reports input ending too early.
 */
package imageparser

import java.io.IOException

interface ByteReader {
    @Throws(IOException::class)
    fun readUnsignedShort(): Int

    @Throws(IOException::class)
    fun readUnsignedByte(): Short

    @Throws(IOException::class)
    fun skip(byteCount: Long): Long
}

class EndOfStreamException : IOException("Unexpectedly reached end of a file")
