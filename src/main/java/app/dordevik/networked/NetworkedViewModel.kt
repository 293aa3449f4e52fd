package app.dordevik.networked

import androidx.lifecycle.ViewModel
import app.dordevik.accounts.PartnerAccount
import app.ui.rows.RowLambda
import kotlinx.coroutines.flow.MutableStateFlow

data class NetworkedPayload(val institutionName: String, val iconUrl: String?)

data class NetworkedContent(val title: String, val items: List<PartnerAccount>)

data class NetworkedState(
    val loaded: NetworkedPayload? = null,
    val selectedIds: Set<String> = emptySet(),
    val viewEffect: NetworkedUrlEffect? = null,
) {
    fun payload(): NetworkedPayload? = loaded
}

class NetworkedViewModel(initialState: NetworkedState = NetworkedState()) : ViewModel() {
    val mutableState = MutableStateFlow(initialState)
}

object NetworkedComposables {
    /** The placeholder shown instead of the account list while there is no content. */
    @JvmField val b = composables.ComposableContent(RowLambda(14, null), false, 1850131873)
}
