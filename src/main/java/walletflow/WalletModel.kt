/*
 * Records confirm parameters in a state flow that starts at null. WalletConfirmTask is a suspend
 * function object that, when invoked in any scope, stores its params on the model through confirm.
 */
package walletflow

import androidx.lifecycle.ViewModel
import confirm.ConfirmParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.coroutines.Continuation

class WalletModel : ViewModel() {
    val confirmed = MutableStateFlow<ConfirmParams?>(null)
    fun confirm(params: ConfirmParams) { confirmed.value = params }
}

class WalletConfirmTask(private val model: WalletModel, private val params: ConfirmParams, continuation: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = model.confirm(params)
}
