/*
 * Keeps screens last-in, first-out; pop and current return null when the stack is empty.
 */
package screens

interface Screen

object LoadingScreen : Screen

class ScreenStack {
    val screens = ArrayList<Any?>()
    fun push(screen: Any?) { screens += screen }
    fun pop(): Any? = screens.removeLastOrNull()
    fun current(): Any? = screens.lastOrNull()
}
