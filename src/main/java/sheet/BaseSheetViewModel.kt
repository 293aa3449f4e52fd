/*
 * Holds shared sheet state. The view model keeps the processing flag and current selection, and
 * pops the navigation stack on back. SavedPaymentMethodMutator keeps the editing flag, the edit
 * and remove permissions, and the item being edited.
 */
package sheet

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import navigation.NavigationHandler
import paymentselection.PaymentSelection

open class BaseSheetViewModel(val savedPaymentMethodMutator: SavedPaymentMethodMutator, val navigationHandler: NavigationHandler) {
    val processing = MutableStateFlow(false)
    val selection = MutableStateFlow<PaymentSelection?>(null)

    fun handlePaymentMethodSelected(selection: PaymentSelection?) {
        this.selection.value = selection
    }

    /**
     * Delegates to NavigationHandler.pop, which always keeps the bottom screen.
     */
    fun handleBackPressed() = navigationHandler.pop()
}

class SavedPaymentMethodMutator(val removeCallback: (Any?) -> Unit) {
    val editing = MutableStateFlow(false)
    val canEdit = MutableStateFlow(true)
    val canRemove = MutableStateFlow(true)
    val editingItem = MutableStateFlow<Any?>(null)

    /**
     * update flips the flag atomically, even against concurrent toggles.
     */
    fun toggleEditing() = editing.update { !it }

    fun updatePaymentMethod(item: Any?) {
        editingItem.value = item
    }
}
