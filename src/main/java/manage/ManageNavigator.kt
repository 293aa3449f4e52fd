/*
 * Maps navigation events to callbacks, with CLOSE running the close callback; ManageActions
 * aliases ManageInteractor.
 */
package manage

enum class ManageNavigationEvent { CLOSE }

typealias ManageActions = ManageInteractor

class ManageNavigator(private val onClose: () -> Unit) {
    fun handle(event: ManageNavigationEvent) {
        when (event) {
            ManageNavigationEvent.CLOSE -> onClose()
        }
    }
}
