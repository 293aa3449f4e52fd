package app.ui.lambdas

import androidx.compose.runtime.Composer
import app.dordevik.accounts.PartnerAccount
import app.model.SavedPaymentMethod

/** Kind 14: the sort key that puts [selected] first (false sorts before true). */
class SortKeyLambda(val kind: Int, val selected: Any?) : (Any?) -> Any? {
    override fun invoke(p: Any?): Any? = when (kind) {
        14 -> (p as SavedPaymentMethod).id != (selected as SavedPaymentMethod).id
        else -> throw IllegalArgumentException("Unknown kind $kind")
    }
}

/** Kind 4: the content type of the item at an index; all rows share one type. */
class ListKeyLambda(val kind: Int, val items: List<*>) : (Any?) -> Any? {
    override fun invoke(p: Any?): Any? = when (kind) {
        4 -> null
        else -> throw IllegalArgumentException("Unknown kind $kind")
    }
}

/** Kind 2: draws the account row at an index, selected when its id is in [selectedIds]; a click hands the account to [onItemClick]. */
class ItemContentLambda(val items: List<*>, val selectedIds: Any?, val onItemClick: (Any?) -> Unit, val kind: Int) :
    (Any?, Any?, Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, index: Any?, composer: Any?, changed: Any?): Any? {
        when (kind) {
            2 -> {
                val account = items[index as Int] as PartnerAccount
                val onClick = { onItemClick(account) }
                (composer as Composer).record("AccountRow", account, account.id in (selectedIds as Set<*>), onClick)
            }
            else -> throw IllegalArgumentException("Unknown kind $kind")
        }
        return Unit
    }
}
