/*
 * Holds selection inputs and the derived state: key, flag, form mode, options, items, billing
 * details and an optional view effect that defaults to null.
 */
package selection

import billing.BillingInfo
import metadata.PaymentMethodMetadata

class SelectionSource(val metadata: PaymentMethodMetadata?, val settings: Any?)

class SelectionInput(val key: String, val billing: BillingInfo?, val formMode: Any?, val options: List<Any?>, val items: List<Any?>)

data class SelectionState(val key: String, val flag: Boolean, val formMode: Any?, val options: List<Any?>, val items: List<Any?>, val details: BillingInfo?, val viewEffect: Any? = null)
