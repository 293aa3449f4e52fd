/*
 * Tracks the editing and processing flags; dispatch switches editing when an update allows it.
 */
package selection

class SelectionUpdate(@JvmField val kind: Int, @JvmField val editing: Boolean, @JvmField val canEdit: Boolean, @JvmField val processing: Boolean)

class SelectionController(isEditing: Boolean = false, isProcessing: Boolean = false, private val editable: () -> Boolean = { true }) {
    var isEditing = isEditing
        private set
    var isProcessing = isProcessing

    fun canEdit(): Boolean = editable()

    fun dispatch(update: SelectionUpdate) {
        // Only kind 0 acts, and never while processing. It sets isEditing to the opposite of
        // update.editing, so editing=false with canEdit=true turns editing on.
        if (update.kind == 0 && !update.processing && (update.editing || update.canEdit)) isEditing = !update.editing
    }
}
