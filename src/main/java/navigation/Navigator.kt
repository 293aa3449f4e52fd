package navigation

enum class NavigationTarget { DEFAULT, BACK }

class Navigator {
    val backStack = mutableListOf<NavigationTarget>()
    fun navigate(target: NavigationTarget) { backStack += target }
}

class NavigationHost(val navigatorProvider: bb.a_2<*>)
