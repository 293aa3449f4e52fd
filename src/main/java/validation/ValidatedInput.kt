/*
 * Describes an input field that validates sort-code text and exposes what a screen needs to render
 * and edit it: its label, flows of input and error state, keyboard, placeholder, formatting,
 * layout direction and length limit. Validation yields one of three results, and only the
 * incomplete result carries a string resource id for its error message.
 */
package validation

import editing.KeyboardOptions
import kotlinx.coroutines.flow.StateFlow
import layout.DirectionMode

interface ValidatedInput {
    fun validateSortCode(input: String): ValidationResult
    fun getLabelResId(): Int?
    fun getInputStateFlow(): StateFlow<*>
    fun getErrorStateFlow(): StateFlow<*>
    fun getKeyboardOptions(): KeyboardOptions
    fun getPlaceholderText(): String
    fun formatInput(value: String): String
    fun getLayoutDirection(): DirectionMode?
    fun getInputType(): Int
    fun formatDisplayName(displayName: String): String
    fun getMaxInputLength(): Int
    fun extractDigits(userTyped: String): String
}

sealed interface ValidationResult
object ValidationEmpty : ValidationResult
object ValidationValid : ValidationResult
data class ValidationIncomplete(val errorResId: Int) : ValidationResult
