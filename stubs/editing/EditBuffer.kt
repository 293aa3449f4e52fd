// Stand-in for Compose's text-input editing buffer, edit commands and text field value.
package editing

import styling.StyledText
import text.TextBuffer

class EditBuffer(@JvmField val text: TextBuffer, @JvmField var selectionStart: Int, @JvmField var selectionEnd: Int) {
    private var composition: Long? = null

    fun getComposition(): Long? = composition

    fun setComposition(range: Long?) {
        composition = range
    }
}

interface EditCommand {
    fun applyTo(buffer: EditBuffer)
}

data class EditingResult(val text: StyledText, val selection: Long, val composition: Long?)

interface KeyboardOptions
