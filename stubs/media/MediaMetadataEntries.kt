// Stand-in for the media library's metadata list (ExoPlayer-like, not served).
package media

class MediaMetadataEntries(val entries: List<Entry>) {
    class Entry(val id: String, val data: ByteArray)
}
