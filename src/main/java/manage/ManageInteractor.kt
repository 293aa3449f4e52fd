/*
 * Interactor for managing saved payment methods: edits go to onUpdate, while a selection calls
 * onSelect and then onBack. The payment methods input may be a state flow, a function or a plain
 * list, and it is read again each time the saved methods are asked for.
 */
package manage

import java.util.function.Supplier
import paymentselection.PaymentSelection

data class ManageState(val isEditing: Boolean)

sealed interface ManageViewAction

data class EditPaymentMethod(val item: Any?) : ManageViewAction

data class SelectPaymentMethod(val item: Any?) : ManageViewAction

fun interface SelectionUpdater {
    fun select(selection: PaymentSelection?)
}

class ManageInteractor(
    val paymentMethods: Any?,
    val metadata: Any?,
    val processing: Any?,
    val editing: Any?,
    val canEdit: Any?,
    val toggleEdit: () -> Unit,
    val removeCallback: Any?,
    val onSelect: (Any?) -> Any?,
    val onUpdate: (Any?) -> Any?,
    val onBack: () -> Any?,
    val canRemove: Any?,
) {
    class CustomerState(val savedPaymentMethods: () -> List<*>)
    class PaymentSheetState(val customerState: CustomerState)

    /**
     * Anything other than a flow or function must already be a List, otherwise the cast throws
     * ClassCastException.
     */
    val paymentSheetState = PaymentSheetState(CustomerState {
        when (val methods = paymentMethods) {
            is kotlinx.coroutines.flow.StateFlow<*> -> methods.value as List<*>
            is Function0<*> -> methods() as List<*>
            else -> methods as List<*>
        }
    })
    var selectionUpdater = SelectionUpdater { onSelect(it) }
    /**
     * Each get builds a new navigator whose close runs onBack.
     */
    var navigatorProvider: Supplier<Any?> = Supplier { ManageNavigator { onBack() } }

    fun handleViewAction(action: ManageViewAction) {
        when (action) {
            is EditPaymentMethod -> onUpdate(action.item)
            is SelectPaymentMethod -> { onSelect(action.item); onBack() }
        }
    }
}
