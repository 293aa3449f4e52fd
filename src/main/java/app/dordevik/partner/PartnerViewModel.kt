package app.dordevik.partner

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

data class PartnerState(val viewEffect: PartnerUrlEffect? = null)

class PartnerViewModel(initialState: PartnerState = PartnerState()) : ViewModel() {
    val mutableState = MutableStateFlow(initialState)
}
