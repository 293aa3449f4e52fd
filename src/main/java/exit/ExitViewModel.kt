/*
 * View model for the exit pane; state starts visible, and the top bar is always built from the
 * EXIT pane, true and null, whatever the state.
 */
package exit

import com.stripe.android.financialconnections.model.FinancialConnectionsSessionManifest.Pane
import domain.NativeAuthFlowCoordinator
import presentation.BaseViewModel
import topbar.TopAppBarState

data class ExitState(val visible: Boolean = true)

fun interface ExitHandler { fun exit() }

class ExitViewModel(val exitHandler: ExitHandler, coordinator: NativeAuthFlowCoordinator) :
    BaseViewModel<ExitState>(ExitState(), coordinator) {
    override fun updateTopAppBar(state: ExitState) = TopAppBarState(PANE, true, null)

    companion object {
        @JvmField val PANE = Pane.EXIT
    }
}
