/*
 * Tracks the first visible list index, changed only by scrollToItem.
 */
package lists

class ListModel

class ListState(firstVisibleItemIndex: Int = 0) {
    var firstVisibleItemIndex: Int = firstVisibleItemIndex
        private set

    fun scrollToItem(index: Int) {
        firstVisibleItemIndex = index
    }
}
