package app.dordevik.picker

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

data class PickerState(val viewEffect: PickerUrlEffect? = null)

class PickerViewModel(initialState: PickerState = PickerState()) : ViewModel() {
    val mutableState = MutableStateFlow(initialState)
}
