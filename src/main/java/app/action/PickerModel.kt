package app.action

import kotlinx.coroutines.flow.MutableStateFlow

data class ItemPicked(val name: String)

object ScreenShown

class PickerModel {
    val picked = MutableStateFlow<String?>(null)
    fun onEvent(event: ItemPicked) { picked.value = event.name }
}

class ScreenModel {
    val events = ArrayList<Any>()
    fun onEvent(event: ScreenShown) { events += event }
}
