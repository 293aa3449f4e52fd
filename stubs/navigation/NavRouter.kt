// Stand-in for Compose Navigation's NavHostController and back-stack entry (the AAR is not served).
package navigation

class BackStackEntry(val route: String)

open class NavRouter {
    val backStack = ArrayList<String>()
    fun navigate(route: String) { backStack += route }
    fun currentRoute(): String? = backStack.lastOrNull()
    fun goBack(): Boolean = backStack.removeLastOrNull() != null
}
