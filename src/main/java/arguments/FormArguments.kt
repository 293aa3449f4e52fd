/*
 * Holds the inputs for building a payment form. Only the merchant name is required; billing
 * collection defaults to automatic for every field, with no mandate and no prefilled values.
 */
package arguments

import billing.BillingConfig
import elements.FieldIdentifier

data class FormArguments(
    val merchantName: String,
    val billingConfiguration: BillingConfig = BillingConfig(),
    val requiresMandate: Boolean = false,
    val initialValues: Map<FieldIdentifier, String?> = emptyMap(),
    val shippingValues: Map<FieldIdentifier, String?> = emptyMap()
)
