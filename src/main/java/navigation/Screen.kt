/*
 * Keeps a stack of screens for navigation. NavigationHandler starts with one screen, transitionTo
 * pushes onto it and pop removes the top. TransitionAction runs a navigation action and then
 * clears the handler's isTransitioning flag. Each Screen exposes its config as a read-only state
 * flow.
 */
package navigation

import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import manage.ManageInteractor
import manage.NavigationActions
import screens.ScreenConfig

open class Screen(config: ScreenConfig? = null) {
    private val config = MutableStateFlow(config)
    fun configFlow(): StateFlow<ScreenConfig?> = config
}

object FallbackScreen : Screen()

class ManageScreen(val interactor: ManageInteractor) : Screen(ScreenConfig(true))

class NavigationHandler(val coroutineScope: CoroutineScope, initialScreen: Screen) {
    val isTransitioning = AtomicBoolean(false)
    val backStack = MutableStateFlow(listOf(initialScreen))

    /**
     * update retries the lambda when a concurrent change races it, so the append is applied
     * atomically.
     */
    fun transitionTo(screen: Screen) = backStack.update { it + screen }

    /**
     * The first screen is never removed; popping a one-screen stack leaves the stack unchanged.
     */
    fun pop() = backStack.update { if (it.size > 1) it.dropLast(1) else it }
}

class TransitionAction(private val action: NavigationActions, private val handler: NavigationHandler, cont: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            action()
        } finally {
            // This runs in finally, so the flag resets even when the action throws or the
            // coroutine is cancelled.
            handler.isTransitioning.set(false)
        }
    }
}
