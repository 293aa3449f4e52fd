/*
 * Editor state lives in a MutableStateFlow owned by the interactor. copyWith builds a new
 * EditorState where each set bit of mask keeps the old field and each clear bit takes the matching
 * argument.
 */
package editor

import kotlinx.coroutines.flow.MutableStateFlow
import text.DisplayText

class EditorModel(val interactor: EditorInteractor)

class EditorInteractor(val state: MutableStateFlow<EditorState>)

data class EditorState(val item: Any?, val processing: Boolean, val error: Any?, val canRemove: Boolean, val brand: Any?, val displayText: DisplayText?) {
    companion object {
        /**
         * Bits 1, 2, 4, 8, 16 and 32 match item through displayText in order; mask 62 replaces
         * only item with f0, and mask 63 returns an equal copy of s.
         */
        @JvmStatic
        fun copyWith(s: EditorState, f0: Any?, f1: Boolean, f2: Any?, f3: Boolean, f4: Any?, f5: DisplayText?, mask: Int): EditorState = EditorState(
            if (mask and 1 == 0) f0 else s.item,
            if (mask and 2 == 0) f1 else s.processing,
            if (mask and 4 == 0) f2 else s.error,
            if (mask and 8 == 0) f3 else s.canRemove,
            if (mask and 16 == 0) f4 else s.brand,
            if (mask and 32 == 0) f5 else s.displayText,
        )
    }
}
