/*
 * Runs one of ten UI actions, chosen by kind, reading its inputs from the untyped slots first,
 * second and third and casting each to the type that kind expects. The casts run only when invoke
 * does, so a slot of the wrong type shows up then as a ClassCastException, not at construction.
 * Most branches trigger side effects and return Unit; kind 7 alone returns a computed value.
 */
package app.stripe.dispatch

import address.AddressDetails
import address.AddressElementViewModel
import address.AddressResult
import address.TextDistance
import android.view.HapticFeedbackConstants
import android.view.View
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import bottomsheet.BottomSheetState
import core.ResultSender
import customer.CustomerStateHolder
import dismiss.DismissThen
import dismiss.DismissWithResult
import events.AddressCompletedEvent
import events.SendEvent
import fields.FieldKey
import forms.FieldEntry
import items.ActionItem
import items.SelectableItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import lists.ListState
import manage.EditPaymentMethod
import manage.ManageInteractor
import manage.ManageState
import manage.MutatorActions
import manage.NavigationActions
import manage.SelectPaymentMethod
import manage.ViewModelActions
import metadata.PaymentMethodMetadata
import navigation.ManageScreen
import navigation.TransitionAction
import paymentsheet.Address
import paymentsheet.PaymentMethodItem
import sheet.BaseSheetViewModel

/**
 * The slots are Any?, and function types lose their generics at runtime, so a cast such as second
 * as (SelectableItem) -> Any? only checks that the value is a one-argument function.
 */
@Suppress("UNCHECKED_CAST")
class InstitutionPickerCallback(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int,
) : () -> Any? {

    override fun invoke(): Any? {
        when (kind) {
            // Focus is cleared before the selection callback receives the item.
            0 -> {
                (first as FocusManager).clearFocus()
                val item = third as SelectableItem
                (second as (SelectableItem) -> Any?).invoke(item)
                return Unit
            }
            1 -> {
                // launch returns at once, so a() on second runs without waiting for the
                // ListStateAction block.
                val listState = third as ListState
                (first as CoroutineScope).launch(block = ListStateAction(listState, null))
                (second as j0.m).a()
                return Unit
            }
            2 -> {
                val viewModel = first as BaseSheetViewModel
                val paymentMethodMetadata = second as PaymentMethodMetadata
                val customerStateHolder = third as CustomerStateHolder
                val savedPaymentMethodMutator = viewModel.savedPaymentMethodMutator
                // The interactor reads the customer's payment methods and the mutator's editing,
                // canEdit and canRemove state, and sends toggling and removal back to the mutator
                // and other actions to the view model through wrappers that differ only in their
                // kind argument.
                val interactor = ManageInteractor(
                    customerStateHolder.paymentMethods,
                    paymentMethodMetadata,
                    viewModel.processing,
                    savedPaymentMethodMutator.editing,
                    savedPaymentMethodMutator.canEdit,
                    savedPaymentMethodMutator::toggleEditing,
                    savedPaymentMethodMutator.removeCallback,
                    ViewModelActions(viewModel, 0),
                    MutatorActions(savedPaymentMethodMutator, 0),
                    ViewModelActions(viewModel, 1),
                    savedPaymentMethodMutator.canRemove,
                )
                val screen = ManageScreen(interactor)
                val navigationHandler = viewModel.navigationHandler
                val transition = NavigationActions(21, navigationHandler, screen)
                // Only one screen transition may run at a time
                if (!navigationHandler.isTransitioning.getAndSet(true)) {
                    // getAndSet sets the flag and returns its old value atomically, so when a
                    // transition is already running this request is dropped, not queued.
                    navigationHandler.coroutineScope.launch(
                        block = TransitionAction(transition, navigationHandler, null)
                    )
                }
                return Unit
            }
            3 -> {
                // The current ManageState decides what a tap means: while editing it opens the
                // method for editing, otherwise it selects it.
                val isEditing = ((first as MutableState<*>).value as ManageState).isEditing
                val interactor = second as ManageInteractor
                val paymentMethod = third as PaymentMethodItem
                if (isEditing) {
                    interactor.handleViewAction(EditPaymentMethod(paymentMethod))
                } else {
                    interactor.handleViewAction(SelectPaymentMethod(paymentMethod))
                }
                return Unit
            }
            4 -> {
                // Both dismiss branches launch on the caller's scope and return at once; kind 4
                // passes a result sender, kind 5 a plain callback.
                val sheetState = second as BottomSheetState
                val resultSender = third as ResultSender
                (first as CoroutineScope).launch(block = DismissWithResult(sheetState, resultSender, null))
                return Unit
            }
            5 -> {
                val sheetState = second as BottomSheetState
                val onDismissed = third as () -> Any?
                (first as CoroutineScope).launch(block = DismissThen(sheetState, onDismissed, null))
                return Unit
            }
            6 -> {
                // A null entries map makes every field below null.
                val entries = (second as MutableState<*>).value as Map<FieldKey, FieldEntry>?
                val checkboxChecked = (third as MutableState<*>).value as Boolean
                val viewModel = first as AddressElementViewModel
                // The form is disabled before the result is reported.
                viewModel.formEnabled.value = false
                val name = entries?.get(FieldKey.Name)?.value
                val city = entries?.get(FieldKey.City)?.value
                val country = entries?.get(FieldKey.Country)?.value
                val line1 = entries?.get(FieldKey.Line1)?.value
                val line2 = entries?.get(FieldKey.Line2)?.value
                val postalCode = entries?.get(FieldKey.PostalCode)?.value
                val state = entries?.get(FieldKey.State)?.value
                val address = Address(city, country, line1, line2, postalCode, state)
                val phone = entries?.get(FieldKey.Phone)?.value
                val details = AddressDetails(name, address, phone, checkboxChecked)
                // The completion event is sent only when a country was entered; the result below
                // is delivered either way.
                if (country != null) {
                    val collected = viewModel.collectedAddress
                    val autocompleteUsed = collected.value?.address?.line1 != null
                    // When nothing was collected before, previous is null and every field is
                    // compared against the empty string; missing entered values are also compared
                    // as empty strings.
                    val previous = collected.value?.address
                    // Total number of edits made to the previously collected address
                    val editDistance =
                        TextDistance.editDistance(city ?: "", previous?.city ?: "") +
                            TextDistance.editDistance(country, previous?.country ?: "") +
                            TextDistance.editDistance(line1 ?: "", previous?.line1 ?: "") +
                            TextDistance.editDistance(line2 ?: "", previous?.line2 ?: "") +
                            TextDistance.editDistance(postalCode ?: "", previous?.postalCode ?: "") +
                            TextDistance.editDistance(state ?: "", previous?.state ?: "")
                    val eventReporter = viewModel.eventReporter
                    val event = AddressCompletedEvent(country, autocompleteUsed, editDistance)
                    // The send runs in a new scope on the reporter's work context, so it is not
                    // tied to the caller's scope and does not block this call.
                    CoroutineScope(eventReporter.workContext).launch(
                        block = SendEvent(eventReporter, event, null)
                    )
                }
                val result = AddressResult(details)
                // With onDismiss unset, the result is dropped.
                viewModel.navigator.onDismiss?.invoke(result)
                return Unit
            }
            7 -> {
                // Both values are read once, as a snapshot rather than a subscription, and the
                // function's result becomes the return value.
                val firstValue = (second as StateFlow<*>).value
                val secondValue = (third as StateFlow<*>).value
                return (first as (Any?, Any?) -> Any?).invoke(firstValue, secondValue)
            }
            8 -> {
                (first as View).performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK)
                (second as (ActionItem) -> Any?).invoke(third as ActionItem)
                return Unit
            }
            else -> {
                // The flag flips before the callback runs: false becomes true and first runs, and
                // the next call sets it back to false and runs second.
                val toggled = third as MutableState<Boolean>
                if (!toggled.value) {
                    toggled.value = true
                    (first as () -> Any?).invoke()
                } else {
                    toggled.value = false
                    (second as () -> Any?).invoke()
                }
                return Unit
            }
        }
    }
}
