/*
 * Decides which billing and mandate form specs a placeholder field adds. A field gets a spec only
 * when the billing config collects it, either always or because the field is listed in
 * placeholderOverrides. Any field not handled here gives null.
 */
package placeholders

import billing.AddressCollectionMode
import billing.BillingConfig
import billing.CollectionMode
import elements.IdentifierFactory
import formspecs.AddressSpec
import formspecs.EmailSpec
import formspecs.FormSpec
import formspecs.MerchantTextSpec
import formspecs.NameSpec
import formspecs.PhoneSpec
import formspecs.PlaceholderField
import formspecs.SepaMandateSpec
import formspecs.TextInputSpec

object PlaceholderSpecs {
    fun specForField(field: PlaceholderField, placeholderOverrides: List<*>, requiresMandate: Boolean, billing: BillingConfig): FormSpec? {
        // Always wins over the overrides and Never blocks them. Any other mode shows the field
        // only when it is in placeholderOverrides.
        fun wanted(mode: CollectionMode) = mode == CollectionMode.Always || (mode != CollectionMode.Never && field in placeholderOverrides)
        // Address fields follow the same rule with Full in place of Always, and both address
        // variants share the result.
        val address = billing.address == AddressCollectionMode.Full ||
            (billing.address != AddressCollectionMode.Never && field in placeholderOverrides)
        return when (field) {
            PlaceholderField.Name -> if (wanted(billing.name)) NameSpec(TextInputSpec(IdentifierFactory.create("billing_details[name]"))) else null
            PlaceholderField.Email -> if (wanted(billing.email)) EmailSpec(IdentifierFactory.create("billing_details[email]")) else null
            PlaceholderField.Phone -> if (wanted(billing.phone)) PhoneSpec(IdentifierFactory.create("billing_details[phone]")) else null
            PlaceholderField.BillingAddress -> if (address) AddressSpec() else null
            PlaceholderField.BillingAddressWithoutCountry -> if (address) AddressSpec(hideCountry = true) else null
            // The mandate ignores the billing config and depends only on requiresMandate.
            PlaceholderField.SepaMandate -> if (requiresMandate) SepaMandateSpec(MerchantTextSpec(IdentifierFactory.create("sepa_mandate"))) else null
            else -> null
        }
    }
}
