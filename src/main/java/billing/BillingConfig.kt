/*
 * Defines how each billing field is collected, with every field defaulting to automatic, and
 * defines a sort key for form specs.
 */
package billing

import formspecs.MerchantTextSpec
import formspecs.PaymentMandateSpec
import formspecs.SepaMandateSpec
import formspecs.SetupMandateSpec

enum class CollectionMode { Automatic, Never, Always }

enum class AddressCollectionMode { Automatic, Never, Full }

data class BillingConfig(
    val name: CollectionMode = CollectionMode.Automatic,
    val phone: CollectionMode = CollectionMode.Automatic,
    val email: CollectionMode = CollectionMode.Automatic,
    val address: AddressCollectionMode = AddressCollectionMode.Automatic
)

/**
 * Returns 1 for the three mandate spec types and MerchantTextSpec, and 0 for anything else,
 * including null. Sorting by this key therefore moves those specs after all others, and because
 * the sort is stable each group keeps its order.
 */
class SpecOrderKey(val kind: Int) : (Any?) -> Comparable<*>? {
    override fun invoke(spec: Any?): Comparable<*>? =
        if (spec is SepaMandateSpec || spec is PaymentMandateSpec || spec is SetupMandateSpec || spec is MerchantTextSpec) 1 else 0
}
