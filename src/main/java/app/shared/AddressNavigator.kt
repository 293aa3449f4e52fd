package app.shared

import analytics.EventTracker
import analytics.PaneErrorEvent
import app.addresselement.AddressLauncherResult
import com.stripe.android.financialconnections.model.FinancialConnectionsSessionManifest.Pane
import logging.Logger

class AddressNavigator {
    var result: AddressLauncherResult? = null; private set
    fun onResult(result: AddressLauncherResult) { this.result = result }
}

/** Logs [message] with [error] and tracks the error for [pane]. */
fun logError(eventTracker: EventTracker, message: String, error: Throwable, logger: Logger, pane: Pane) {
    logger.error(message, error)
    eventTracker.track(PaneErrorEvent(pane, error))
}
