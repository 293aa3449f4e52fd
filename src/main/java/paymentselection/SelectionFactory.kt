/*
 * Wraps a saved method in a SavedSelection, passing extra as walletType and settings as the
 * options params.
 */
package paymentselection

import metadata.PaymentMethodMetadata
import methods.SavedMethod

object SelectionFactory {
    @JvmStatic
    fun savedSelection(method: SavedMethod, metadata: PaymentMethodMetadata?, settings: Any?, extra: Any?): PaymentSelection =
        SavedSelection(method, extra, settings)
}
