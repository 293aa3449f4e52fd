/*
 * Emits one fixed piece of lazy-list spacing per kind: a divider with 8 of horizontal padding for
 * kind 0, a spacer 24 high for kind 1 and a spacer 8 high otherwise. The companion holds one
 * shared instance per kind, so lists reuse the same lambda objects.
 */
package app.stripe.dispatch

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import spacing.Spacers
import ui.ListDividers

class InstitutionPickerSpacers(private val kind: Int) : (LazyItemScope, Composer, Int) -> Any? {

    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int): Any? {
        // Nothing to redraw when the inputs are unchanged and the composer may skip
        if (changed and 0x11 == 16 && composer.skipping) {
            // Skipping leaves what was emitted before in place and draws nothing new.
            composer.skipToGroupEnd()
            return Unit
        }
        when (kind) {
            0 -> ListDividers.divider(
                Modifier.padding(horizontal = 8f),
                composer, 6
            )
            1 -> Spacers.spacer(
                composer,
                Modifier.height(24f)
            )
            else -> Spacers.spacer(
                composer,
                Modifier.height(8f)
            )
        }
        return Unit
    }

    companion object {
        /**
         * Kind 0 yields the padded divider, not a spacer.
         */
        @JvmField
        val SPACER_8_LAYOUT = InstitutionPickerSpacers(0)

        @JvmField
        val SPACER_24 = InstitutionPickerSpacers(1)

        /**
         * Kind 2 takes the else branch, a spacer 8 high with no padding.
         */
        @JvmField
        val SPACER_8_PADDING = InstitutionPickerSpacers(2)
    }
}
