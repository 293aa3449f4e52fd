/*
 * Navigator appends each target to its back stack in call order; NavigationHost only holds a
 * provider.
 */
package navigation

import javax.inject.Provider

enum class NavigationTarget { DEFAULT, BACK }

class Navigator {
    val backStack = mutableListOf<NavigationTarget>()
    fun navigate(target: NavigationTarget) { backStack += target }
}

class NavigationHost(val navigatorProvider: Provider<*>)
