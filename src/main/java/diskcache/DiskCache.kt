/*
 * Keeps byte arrays as files in one directory and caps their total size. open makes sure the
 * directory exists and is writable before building the cache. get stamps a file's modification
 * time on each hit, so put's eviction, which deletes the least recently modified files first,
 * removes the entries read or written longest ago.
 */
package diskcache

import java.io.File
import java.io.IOException

class DiskCache private constructor(val directory: File, val maxSize: Long) {
    /**
     * The key's hash code is printed as unsigned hex, so a hash of -1 becomes ffffffff.bin.
     */
    private fun file(key: String) = File(directory, key.hashCode().toUInt().toString(16) + ".bin")

    fun get(key: String): ByteArray? = file(key).takeIf { it.isFile }?.let { it.setLastModified(System.currentTimeMillis()); it.readBytes() }

    fun put(key: String, bytes: ByteArray) {
        file(key).writeBytes(bytes)
        val files = directory.listFiles().orEmpty().sortedBy { it.lastModified() }.toMutableList()
        var size = files.sumOf { it.length() }
        // Deletes files from oldest to newest until the total is at most maxSize; an empty or
        // unreadable listing leaves nothing to delete and ends the loop.
        while (size > maxSize && files.isNotEmpty()) size -= files.removeAt(0).also { it.delete() }.length()
    }

    fun size(): Long = directory.listFiles().orEmpty().sumOf { it.length() }

    companion object {
        const val DEFAULT_MAX_SIZE = 10L * 1024 * 1024

        @JvmStatic
        fun open(directory: File): DiskCache {
            if (!directory.isDirectory && !directory.mkdirs()) throw IOException("Cannot create cache directory $directory")
            if (!directory.canWrite()) throw IOException("Cache directory $directory is not writable")
            return DiskCache(directory, DEFAULT_MAX_SIZE)
        }
    }
}
