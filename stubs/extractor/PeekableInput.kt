// Stand-in for the media extractor's peekable input (ExoPlayer-like, not served).
package extractor

import java.io.IOException

interface PeekableInput {
    var peekPosition: Long

    @Throws(IOException::class)
    fun peekFully(target: ByteArray, offset: Int, length: Int, allowEndOfInput: Boolean): Boolean

    @Throws(IOException::class)
    fun advancePeekPosition(length: Int, allowEndOfInput: Boolean): Boolean
}
