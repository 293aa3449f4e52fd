/*
 * Turns a payment selection into a ConfirmationOption only when the selection carries what
 * confirmation needs, and returns null otherwise.
 */
package mapping

import common.CommonConfiguration
import confirmation.ConfirmationOption
import paymentselection.NewSelection
import paymentselection.PaymentSelection
import paymentselection.SavedSelection

object ConfirmationOptionMapper {
    fun toConfirmationOption(selection: PaymentSelection, configuration: CommonConfiguration, signupMode: Any?): ConfirmationOption? {
        // Saved selections need a payment method and new ones need create params. Because
        // PaymentSelection is sealed, adding a subtype makes this when fail to compile until the
        // subtype is handled.
        val mappable = when (selection) {
            is SavedSelection -> selection.paymentMethod != null
            is NewSelection -> selection.paymentMethodCreateParams != null
        }
        return if (mappable) ConfirmationOption(selection, configuration, signupMode) else null
    }
}
