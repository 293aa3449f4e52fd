/*
 * Turns a route such as "manual-entry?x=1" into Pane.MANUAL_ENTRY; an unknown name throws
 * IllegalArgumentException.
 */
package panes

import com.stripe.android.financialconnections.model.FinancialConnectionsSessionManifest.Pane

object PaneRoutes {
    fun toPane(route: String): Pane = Pane.valueOf(route.substringBefore('?').replace('-', '_').uppercase())
}
