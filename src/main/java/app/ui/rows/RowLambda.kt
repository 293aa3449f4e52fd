/*
 * Records one element on the composer per call, chosen by kind; unknown kinds throw
 * IllegalArgumentException.
 */
package app.ui.rows

import androidx.compose.runtime.Composer
import app.dordevik.networked.NetworkedContent
import app.dordevik.networked.NetworkedPayload

/** Item content of the networked-accounts list: 12 the institution icon, 13 the header, 14 the empty-list placeholder. */
class RowLambda(val kind: Int, val value: Any?) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        val c = composer as Composer
        when (kind) {
            // A null value records a null icon URL or title instead of failing, but a value of the
            // wrong type fails the cast.
            12 -> c.record("InstitutionIcon", (value as NetworkedPayload?)?.iconUrl)
            13 -> c.record("Header", (value as NetworkedContent?)?.title)
            14 -> c.record("Placeholder")
            else -> throw IllegalArgumentException("Unknown kind $kind")
        }
        return Unit
    }
}
