/*
 * Holds a form screen's state and the details of its selected result. copyWith replaces modified
 * unless mask bit 8 is set and replaces details unless bit 32 is set. FormLabeler picks the label
 * for an item.
 */
package cardform

import text.DisplayText

data class FormScreenState(val title: String?, val enabled: Boolean, val error: Any?, val modified: Boolean, val processing: Boolean, val details: FormDetails?) {
    companion object {
        @JvmStatic
        fun copyWith(s: FormScreenState, f3: Boolean, f5: FormDetails?, mask: Int): FormScreenState =
            s.copy(modified = if (mask and 8 == 0) f3 else s.modified, details = if (mask and 32 == 0) f5 else s.details)
    }
}

data class FormDetails(val resultId: String?, val primaryText: String?, val secondaryText: String?, val tertiaryText: String?, val extraText: String?, val label: DisplayText, val isSelected: Boolean, val isExpanded: Boolean)

class FormLabeler(private val selectedLabel: DisplayText, private val unselectedLabel: DisplayText) {
    /**
     * A false flag always gives null. Otherwise the selection picks the label, so (true, true)
     * gives selectedLabel and (false, true) gives unselectedLabel.
     */
    fun labelFor(isSelected: Boolean, flag: Boolean): DisplayText? = if (!flag) null else if (isSelected) selectedLabel else unselectedLabel
}
