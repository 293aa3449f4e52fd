/*
 * Holds the top bar's inputs: the shown pane, whether back navigation is allowed, and any error.
 */
package topbar

import com.stripe.android.financialconnections.model.FinancialConnectionsSessionManifest.Pane

data class TopAppBarState(val pane: Pane, val allowBackNavigation: Boolean, val error: Throwable?)
