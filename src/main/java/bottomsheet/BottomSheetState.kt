/*
 * Tracks whether a bottom sheet is visible; it starts visible, and only hide() can change it,
 * always to false.
 */
package bottomsheet

class BottomSheetState {
    var isVisible: Boolean = true
        private set

    suspend fun hide() {
        isVisible = false
    }
}
