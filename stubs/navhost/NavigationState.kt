// Stand-in for Compose Navigation's navigation state and navigator (the AAR is not served).
package navhost

import navigation.BackStackEntry

class NavigationState {
    val backStack = ArrayList<BackStackEntry>()
    private val navigator = Navigator()

    fun navigator(): Navigator = navigator

    inner class Navigator {
        fun popUpTo(entry: BackStackEntry, saveState: Boolean) {
            val index = backStack.indexOf(entry)
            if (index >= 0) while (backStack.size > index) backStack.removeAt(backStack.size - 1)
        }
    }
}
