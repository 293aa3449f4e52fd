/*
 * Holds the latest requested route. tryNavigateTo overwrites it, and collectors of currentRoute
 * see only the newest value.
 */
package navigator

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class NavigationManager {
    private val route = MutableStateFlow<Any?>(null)
    val currentRoute: StateFlow<Any?> = route

    fun tryNavigateTo(destination: Any?) {
        route.value = destination
    }
}
