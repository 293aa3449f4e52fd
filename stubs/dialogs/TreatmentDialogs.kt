// Stand-in for the app's protect and stain dialogs (outside this part; Compose is not served): each records its call.
package dialogs

import androidx.compose.runtime.Composer
import common.DismissHandler
import dialogstate.DialogState
import functions.ZeroArgFunction
import kotlinx.coroutines.CoroutineScope

object TreatmentDialogs {
    fun ProtectDialog(scope: CoroutineScope, state: DialogState, onDismiss: DismissHandler, composer: Composer, flags: Int) =
        composer.record("ProtectDialog", scope, state, onDismiss, flags)

    fun StainDialog(scope: CoroutineScope, state: DialogState, onDismiss: ZeroArgFunction, composer: Composer, flags: Int) =
        composer.record("StainDialog", scope, state, onDismiss, flags)
}
