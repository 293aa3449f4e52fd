// Stand-in for the media library's ID3 frame predicate (ExoPlayer-like, not served).
package id3

fun interface FrameFilter {
    fun evaluate(majorVersion: Int, id0: Int, id1: Int, id2: Int, id3: Int): Boolean
}
