/*
 * Models the checkout sheet. CheckoutSheetModel records each checkout with its source and holds
 * the selection and confirmation flows. LinkHandler keeps one pending method and callback until it
 * is completed, and CheckoutCallback routes a result into the model by kind.
 */
package sheet

import confirmation.ConfirmationState
import kotlinx.coroutines.flow.MutableStateFlow
import screens.Screen
import selection.SelectedOption

enum class CheckoutSource { SheetBottomBuy, WalletButton }

enum class LayoutMode { Horizontal, Vertical }

class SelectionSheetModel(initial: SelectedOption? = null) {
    val selection = MutableStateFlow(initial)
    var dismissed = false
    fun dismiss() { dismissed = true }
}

class FormSettings(val billing: Any?)

class SheetArguments(val layout: LayoutMode)

class BackStack(val currentScreen: () -> Screen)

class SheetNavigator(val backStack: BackStack)

class LinkHandler(private val enabled: Boolean) {
    var pending: Pair<Any?, (Any?) -> Unit>? = null

    /**
     * True only when the handler is enabled and both intent and method are non-null.
     */
    fun shouldHandle(intent: Any?, method: Any?, billing: Any?): Boolean = enabled && intent != null && method != null

    /**
     * A second call replaces any pending method and callback without invoking the first.
     */
    fun handle(method: Any?, callback: (Any?) -> Unit) { pending = method to callback }

    /**
     * Invokes the pending callback at most once, then clears it; with nothing pending it does
     * nothing.
     */
    fun complete(result: Any?) { pending?.second?.invoke(result); pending = null }
}

class CheckoutSheetModel(
    val formSettings: FormSettings, val linkHandler: LinkHandler, val arguments: SheetArguments, val navigator: SheetNavigator,
) {
    val selection = MutableStateFlow<SelectedOption?>(null)
    val confirmation = MutableStateFlow<ConfirmationState?>(null)
    val checkouts = ArrayList<Pair<SelectedOption?, CheckoutSource>>()
    var linkResult: Any? = null

    fun checkout(selection: SelectedOption?, source: CheckoutSource) { checkouts += selection to source }
}

class CheckoutCallback(private val model: CheckoutSheetModel, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        when (kind) {
            // Kind 2 stores the result as linkResult; every other kind is ignored.
            2 -> model.linkResult = result
        }
    }
}
