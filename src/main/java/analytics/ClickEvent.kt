package analytics

import com.stripe.android.financialconnections.model.FinancialConnectionsSessionManifest.Pane

data class ClickEvent(val name: String, val pane: Pane) : AnalyticsEvent {
    override val eventName: String get() = name
}
