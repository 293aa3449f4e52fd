/*
 * Input and state types for a payment form. FormState keeps every FormInput field except selection
 * and adds FormArguments and a NewOption; as a data class it compares by value, so two states with
 * equal fields count as the same.
 */
package forms

import formargs.FormArguments
import selection.NewOption
import selection.SelectedOption

class FormInput(
    val enabled: Boolean, val paymentOptions: List<Any?>, val newPaymentSelection: SelectedOption?,
    val productUsage: Set<String>, val paymentMethodTypesEnabled: List<String>, val cardPaymentEnabled: Boolean,
    val saveForFutureUse: Boolean, val billingDetailsCollectionConfig: Any?, val shippingDetails: Any?,
    val intentId: String?, val clientSecret: String?, val selection: SelectedOption?, val requiresConfirmation: Boolean,
)

data class FormState(
    val enabled: Boolean, val paymentOptions: List<Any?>, val newPaymentSelection: SelectedOption?,
    val arguments: FormArguments, val paymentMethodTypesEnabled: List<String>, val cardPaymentEnabled: Boolean,
    val saveForFutureUse: Boolean, val billingDetailsCollectionConfig: Any?, val shippingDetails: Any?,
    val productUsage: Set<String>, val newOption: NewOption?, val clientSecret: String?, val intentId: String?,
    val requiresConfirmation: Boolean,
)
