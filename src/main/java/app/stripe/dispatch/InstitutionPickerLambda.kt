/*
 * Maps one argument to a result chosen by kind: semantics setup, id and code lookups, copies that
 * clear viewEffect, iterators, null and type tests, pair formatting and integer division. Several
 * kinds share a branch.
 */
package app.stripe.dispatch

import account.AccountState
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import cards.Brand
import consent.ConsentState
import core.StateFlows
import host.CallbackHost
import items.SelectableItem
import linking.LinkingState
import navigation.FallbackScreen
import navigation.Screen
import screens.ScreenConfig
import selection.SelectionState

class InstitutionPickerLambda(private val kind: Int) : (Any?) -> Any? {

    /**
     * Builds kind 13, which lands in the else branch.
     */
    constructor(host: CallbackHost) : this(13)

    override fun invoke(arg: Any?): Any? = when (kind) {
        0, 8, 9, 10, 11, 19 -> {
            G0.t.a(arg as SemanticsPropertyReceiver)
            Unit
        }
        1, 2 -> (arg as SelectableItem).id
        3 -> arg is FallbackScreen
        5 -> (arg as ConsentState).copy(viewEffect = null)
        // Each emitted ScreenConfig goes through a kind 7 instance, giving a flow of enabled
        // flags.
        6 -> StateFlows.mapAsStateFlow((arg as Screen).configFlow(), InstitutionPickerLambda(7))
        // A null config or a null enabled both give false.
        7 -> (arg as ScreenConfig?)?.enabled == true
        14 -> (arg as Sequence<*>).iterator()
        15 -> arg
        16 -> (arg as Iterable<*>).iterator()
        17 -> arg == null
        21 -> (arg as LinkingState).copy(viewEffect = null)
        22 -> (arg as Brand).code
        23 -> {
            // Null members print as null, so Pair("k", null) becomes k=null.
            val pair = arg as Pair<*, *>
            "${pair.first}=${pair.second}"
        }
        24 -> (arg as AccountState).copy()
        25 -> (arg as SelectionState).copy(viewEffect = null)
        // Integer division truncates toward zero: 10 gives 2, -5 gives -1.
        26 -> (arg as Int) / 4
        // 4, 12, 13, 18, 20, 27 and the rest ignore their argument
        else -> Unit
    }
}
