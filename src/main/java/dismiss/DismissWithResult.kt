/*
 * Two suspend lambdas that each hide a bottom sheet and only then either send a result or run a
 * callback, so the follow-up never starts before hide returns.
 */
package dismiss

import bottomsheet.BottomSheetState
import core.ResultSender
import kotlinx.coroutines.CoroutineScope

class DismissWithResult(private val sheet: BottomSheetState, private val sender: ResultSender, cont: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        sheet.hide()
        sender.send()
    }
}

class DismissThen(private val sheet: BottomSheetState, private val onDismissed: () -> Any?, cont: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        sheet.hide()
        onDismissed()
    }
}
