/*
 * Groups the input of a confirmation: the chosen payment selection with its configuration and link
 * signup mode, plus intent details and billing, link and shipping settings.
 */
package confirmation

import common.CommonConfiguration
import paymentselection.PaymentSelection

data class ConfirmationOption(val selection: PaymentSelection, val configuration: CommonConfiguration, val linkSignupMode: Any?)

data class ConfirmationArgs(
    val intentDetails: Any?,
    val option: ConfirmationOption,
    val billingDetailsCollectionConfiguration: Any?,
    val linkSettings: Any?,
    val shippingDetails: Any?,
)
