/*
 * Adapters that expose sheet view model, mutator and navigation calls as plain function objects.
 */
package manage

import navigation.NavigationHandler
import navigation.Screen
import paymentselection.SavedSelection
import sheet.BaseSheetViewModel
import sheet.SavedPaymentMethodMutator

class ViewModelActions(private val vm: BaseSheetViewModel, private val kind: Int) : (Any?) -> Any?, () -> Any? {
    /**
     * Kind 0 selects the item, wrapped as SavedSelection unless null; any other kind handles back
     * press and ignores the item.
     */
    override fun invoke(item: Any?): Any? = when (kind) {
        0 -> vm.handlePaymentMethodSelected(item?.let { SavedSelection(it) })
        else -> vm.handleBackPressed()
    }

    /**
     * The no-argument form passes null, so with kind 0 it selects null.
     */
    override fun invoke(): Any? = invoke(null)
}

class MutatorActions(private val mutator: SavedPaymentMethodMutator, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = mutator.updatePaymentMethod(item)
}

class NavigationActions(private val kind: Int, private val handler: NavigationHandler, private val screen: Screen) : () -> Any? {
    override fun invoke(): Any? = handler.transitionTo(screen)
}
