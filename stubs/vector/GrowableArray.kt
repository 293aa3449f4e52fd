// Stand-in for the Compose runtime MutableVector (Compose is not served).
package vector

class GrowableArray<T>(content: Array<T?>) {
    var content: Array<T?> = content
        private set
    /**
     * Starts at zero whatever the given array holds, unlike the runtime's MutableVector, whose
     * constructor also takes the starting size.
     */
    var size: Int = 0
        private set

    fun add(e: T): Boolean {
        if (size == content.size) content = content.copyOf(maxOf(size * 2, 16))
        content[size++] = e
        return true
    }

    fun isNotEmpty(): Boolean = size != 0

    fun removeAt(index: Int): T? {
        if (index < 0 || index >= size) throw IndexOutOfBoundsException("Index $index, size $size")
        val removed = content[index]
        System.arraycopy(content, index + 1, content, index, size - index - 1)
        content[--size] = null
        return removed
    }
}
