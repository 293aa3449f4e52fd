package analytics

import com.stripe.android.financialconnections.model.FinancialConnectionsSessionManifest.Pane

data class PaneLoadedEvent(val pane: Pane) : AnalyticsEvent {
    override val eventName: String get() = "pane.loaded"
}

data class PaneErrorEvent(val pane: Pane, val error: Throwable) : AnalyticsEvent {
    override val eventName: String get() = "pane.error"
}
