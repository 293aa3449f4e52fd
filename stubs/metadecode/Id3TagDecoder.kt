// Stand-in for the media library's ID3 tag decoder (ExoPlayer-like, not served): keeps raw frames.
package metadecode

import id3.FrameFilter
import media.MediaMetadataEntries

class Id3TagDecoder(private val framePredicate: FrameFilter?) {
    fun decodeTag(data: ByteArray, size: Int): MediaMetadataEntries? {
        if (size < 10 || String(data, 0, 3, Charsets.ISO_8859_1) != "ID3") return null
        val major = data[3].toInt() and 0xFF
        if (major !in 2..4) return null
        val idLength = if (major == 2) 3 else 4
        val headerLength = if (major == 2) 6 else 10
        val entries = ArrayList<MediaMetadataEntries.Entry>()
        var p = 10
        while (p + headerLength <= size) {
            val id = IntArray(4) { if (it < idLength) data[p + it].toInt() and 0xFF else 0 }
            if (id[0] == 0) break
            var length = 0
            for (i in idLength until idLength * 2) {
                length = if (major == 4) (length shl 7) or (data[p + i].toInt() and 0x7F) else (length shl 8) or (data[p + i].toInt() and 0xFF)
            }
            val start = p + headerLength
            if (length < 0 || start + length > size) break
            if (framePredicate == null || framePredicate.evaluate(major, id[0], id[1], id[2], id[3])) {
                // Frames stay raw id strings and byte copies here; ExoPlayer's Id3Decoder parses
                // them into typed frames such as text and picture frames.
                entries.add(MediaMetadataEntries.Entry(String(data, p, idLength, Charsets.ISO_8859_1), data.copyOfRange(start, start + length)))
            }
            p = start + length
        }
        return MediaMetadataEntries(entries)
    }
}
