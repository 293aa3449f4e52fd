package android.support.v4.media.session

import metadata.PaymentMethodMetadata
import methods.SavedMethod
import paymentselection.PaymentSelection
import paymentselection.SavedSelection

object b_2 : ErrorContent() {
    @JvmStatic
    fun O(method: SavedMethod, metadata: PaymentMethodMetadata?, settings: Any?, extra: Any?): PaymentSelection =
        SavedSelection(method, extra, settings)
}
