/*
 * Builds and sends pane routes. RouteBuilder joins a destination's prefix with the lowercased pane
 * name, and NavigationActions hands the route to NavigationManager. PaneBehavior marks which panes
 * close the flow.
 */
package navigation

import com.stripe.android.financialconnections.model.FinancialConnectionsSessionManifest.Pane
import navigator.NavigationManager

open class Destination(val prefix: String)

class PrimaryDestination private constructor() : Destination("primary") {
    companion object {
        @JvmField val INSTANCE = PrimaryDestination()
    }
}

class SecondaryDestination private constructor() : Destination("secondary") {
    companion object {
        @JvmField val INSTANCE = SecondaryDestination()
    }
}

data class Route(val path: String, val pane: Pane, val popUpTo: String? = null)

object RouteBuilder {
    /**
     * For example, PrimaryDestination with Pane.RESET gives the path "primary/reset" with no
     * popUpTo.
     */
    fun routeFor(destination: Destination, pane: Pane): Route = Route(destination.prefix + "/" + pane.name.lowercase(), pane)
}

object NavigationActions {
    /**
     * When bit 2 of defaultsMask is set, the route goes out unchanged and popUpTo is ignored.
     * Otherwise popUpTo replaces the route's own value, even when popUpTo is null.
     */
    fun navigateTo(manager: NavigationManager, route: Route, popUpTo: String?, defaultsMask: Int) =
        manager.tryNavigateTo(if (defaultsMask and 2 != 0) route else route.copy(popUpTo = popUpTo))
}

class PaneBehavior(val closesFlow: Boolean) {
    companion object {
        /**
         * CONSENT and SUCCESS are the panes here that give closesFlow true.
         */
        private val closingPanes = setOf(Pane.CONSENT, Pane.SUCCESS)

        fun of(pane: Pane) = PaneBehavior(pane in closingPanes)
    }
}
