package app.dordevik.analytics

import analytics.AnalyticsEvent
import com.stripe.android.financialconnections.model.FinancialConnectionsSessionManifest.Pane

data class AccountsEvent(override val eventName: String, val params: Map<String, Any?>) : AnalyticsEvent {
    constructor(pane: Pane, accountIds: Set<String>, isSkipAccountSelection: Boolean) : this(
        "accounts_submitted",
        mapOf("pane" to pane.name.lowercase(), "account_ids" to accountIds, "is_skip_account_selection" to isSkipAccountSelection),
    )

    constructor(eventName: String, pane: Pane) : this(eventName, mapOf("pane" to pane.name.lowercase()))
}
