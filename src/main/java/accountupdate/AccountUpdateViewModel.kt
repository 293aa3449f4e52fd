package accountupdate

import androidx.lifecycle.ViewModel
import com.stripe.android.financialconnections.model.FinancialConnectionsSessionManifest.Pane
import navigator.NavigationManager

class AccountUpdateViewModel(val navigationManager: NavigationManager) : ViewModel() {
    companion object {
        @JvmField val PANE = Pane.ACCOUNT_UPDATE
    }
}
