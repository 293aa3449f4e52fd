package android.support.v4.media.session

import androidx.compose.runtime.Composer
import metadata.PaymentMethodMetadata
import methods.SavedMethod
import paymentselection.PaymentSelection
import paymentselection.SavedSelection

object b_2 {
    @JvmStatic
    fun O(method: SavedMethod, metadata: PaymentMethodMetadata?, settings: Any?, extra: Any?): PaymentSelection =
        SavedSelection(method, extra, settings)

    @JvmStatic
    fun h(error: Throwable, composer: Composer, flags: Int) = composer.record("error", error, flags)
}
