/*
 * Tracks whether the native flow is open or closed. close stores the reason and error before
 * switching state to FlowClosed, so observers that see the change can already read both.
 * onBackNavigated appends back navigations in order, and PaneChangeTask calls it when run.
 */
package nativeflow

import androidx.lifecycle.ViewModel
import com.stripe.android.financialconnections.model.FinancialConnectionsSessionManifest.Pane
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.coroutines.Continuation

sealed interface FlowState
object FlowOpen : FlowState
object FlowClosed : FlowState

class NativeFlowModel : ViewModel() {
    val state = MutableStateFlow<FlowState>(FlowOpen)
    val backNavigations = ArrayList<Pane?>()
    var closeReason: Any? = null
    var closeError: Throwable? = null

    fun onBackNavigated(pane: Pane?) { backNavigations += pane }

    fun close(reason: Any? = null, error: Throwable? = null) {
        closeReason = reason
        closeError = error
        state.value = FlowClosed
    }

    companion object {
        /**
         * Bit 1 of defaultsMask drops reason and bit 2 drops error. For example, mask 3 closes
         * with both null, while mask 0 passes both through.
         */
        @JvmStatic
        fun finish(model: NativeFlowModel, reason: Any?, error: Throwable?, defaultsMask: Int) =
            model.close(if (defaultsMask and 1 != 0) null else reason, if (defaultsMask and 2 != 0) null else error)
    }
}

class PaneChangeTask(private val model: NativeFlowModel, private val pane: Pane?, continuation: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = model.onBackNavigated(pane)
}
