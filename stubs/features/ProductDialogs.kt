// Stand-in for the app's timer, label-scan and add-product screens (outside this part; Compose is not served): each records its call.
package features

import androidx.compose.runtime.Composer
import functions.OneArgFunction
import functions.ZeroArgFunction
import layout.LayoutAlignment
import products.ProductDraft
import rooms.ScanLabelState

object TimerScreens {
    fun TimerSwitchCase(onStart: OneArgFunction, onStop: OneArgFunction, onReset: ZeroArgFunction, composer: Composer, flags: Int) =
        composer.record("TimerSwitchCase", onStart, onStop, onReset, flags)
}

object ScanScreens {
    fun ScanProductLabelScreen(state: ScanLabelState, onScan: OneArgFunction, alignment: LayoutAlignment, composer: Composer, flags: Int) =
        composer.record("ScanProductLabelScreen", state, onScan, alignment, flags)
}

object ProductDialogs {
    fun AddProductDialog(draft: ProductDraft, onConfirm: ZeroArgFunction, onDismiss: ZeroArgFunction, composer: Composer, flags: Int) =
        composer.record("AddProductDialog", draft, onConfirm, onDismiss, flags)
}
