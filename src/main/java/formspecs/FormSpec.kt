/*
 * Form specifications and the elements they become. Specs are data naming a field by identifier;
 * transform methods build elements and look up each field's initial value by identifier. Text-like
 * specs share textField, and AddressSpec expands one identifier into a country dropdown and five
 * address fields. Mandate specs build their text from the merchant name and, for two-name
 * mandates, a second name.
 */
package formspecs

import elements.CountryConfig
import elements.CountryElement
import elements.DropdownController
import elements.FieldIdentifier
import elements.IdentifierFactory
import elements.TextFieldConfig
import elements.TextFieldController
import elements.TextFieldElement
import text.ResolvableText

enum class PlaceholderField { Name, Email, Phone, BillingAddress, BillingAddressWithoutCountry, SepaMandate, Unknown }

interface FormSpec

data class StaticTextSpec(val stringRes: Int, val identifier: FieldIdentifier) : FormSpec
data class PromoTextSpec(val identifier: FieldIdentifier) : FormSpec
data class InfoTextSpec(val identifier: FieldIdentifier) : FormSpec
data class AuthorizationSpec(val identifier: FieldIdentifier) : FormSpec
data class BacsConfirmSpec(val identifier: FieldIdentifier) : FormSpec
data class BankDropdownSpec(val identifier: FieldIdentifier) : FormSpec
data class RoutingNumberSpec(val identifier: FieldIdentifier) : FormSpec
data class IbanSpec(val identifier: FieldIdentifier) : FormSpec
data class KlarnaHeaderSpec(val identifier: FieldIdentifier) : FormSpec
class EmptySpec : FormSpec
class OtpSpec : FormSpec
data class PlaceholderSpec(val field: PlaceholderField) : FormSpec
data class BacsAccountSpec(val sortCodeIdentifier: FieldIdentifier, val accountNumberIdentifier: FieldIdentifier) : FormSpec
/**
 * Name field that reuses a plain text input spec.
 */
data class NameSpec(val delegate: TextInputSpec) : FormSpec
data class DropdownLabel(val labelRes: Int)
data class DropdownSpec(val identifier: FieldIdentifier, val labelSource: DropdownLabel, val items: List<*>) : FormSpec
data class CountrySpec(val identifier: FieldIdentifier, val allowedCountryCodes: Set<String>) : FormSpec
data class SepaMandateSpec(val delegate: MerchantTextSpec) : FormSpec
data class PaymentMandateSpec(val delegate: MandateTextSpec) : FormSpec
data class SetupMandateSpec(val delegate: MandateTextSpec) : FormSpec

/**
 * Shared builder with the optional label off and defaults mask 0; a missing initial value gives
 * null, so the controller starts empty.
 */
private fun textField(id: FieldIdentifier, config: TextFieldConfig, initialValues: Map<FieldIdentifier, String?>) =
    TextFieldElement(id, TextFieldController(config, false, initialValues[id], 0))

data class TextInputSpec(val identifier: FieldIdentifier) : FormSpec {
    fun transform(initialValues: Map<FieldIdentifier, String?>): Any = textField(identifier, SimpleTextConfig(), initialValues)
}

data class EmailSpec(val identifier: FieldIdentifier) : FormSpec {
    fun transform(initialValues: Map<FieldIdentifier, String?>): Any = textField(identifier, EmailConfig(), initialValues)
}

data class PhoneSpec(val identifier: FieldIdentifier) : FormSpec {
    fun transform(initialValues: Map<FieldIdentifier, String?>): Any = textField(identifier, PhoneConfig(), initialValues)
}

data class MerchantTextSpec(val identifier: FieldIdentifier) : FormSpec {
    /**
     * The merchant name becomes the single argument of the mandate text.
     */
    fun transform(merchantName: String): Any = MandateTextElement(identifier, ResolvableText(arrayOf(merchantName)))
}

/**
 * Not a FormSpec itself; the payment and setup mandate specs wrap it.
 */
data class MandateTextSpec(val identifier: FieldIdentifier) {
    /**
     * Both names become text arguments, merchant name first.
     */
    fun transform(merchantName: String, name2: String): Any = MandateTextElement(identifier, ResolvableText(arrayOf(merchantName, name2)))
}

/**
 * Defaults to the billing_details[address] identifier, an empty allowed country set and a visible
 * country field.
 */
data class AddressSpec(
    val identifier: FieldIdentifier = IdentifierFactory.create("billing_details[address]"),
    val allowedCountryCodes: Set<String> = emptySet(),
    val hideCountry: Boolean = false
) : FormSpec {
    fun transform(initialValues: Map<FieldIdentifier, String?>, shippingValues: Map<*, *>?): List<Any?> {
        // Parts nest in brackets: with the default identifier, city becomes
        // billing_details[address][city].
        fun id(part: String) = IdentifierFactory.create("${identifier.v1}[$part]")
        // Initial values win; shipping values are read only when the initial map has no non-null
        // entry, and a non-String there throws ClassCastException.
        fun initial(id: FieldIdentifier) = initialValues[id] ?: shippingValues?.get(id) as String?
        val elements = ArrayList<Any?>()
        // With the country hidden five elements are returned; otherwise the country dropdown comes
        // first, making six.
        if (!hideCountry) {
            val country = id("country")
            elements.add(CountryElement(country, DropdownController(CountryConfig(allowedCountryCodes, null, null, 0), initial(country))))
        }
        for (part in listOf("line1", "line2", "city", "postal_code", "state")) {
            val field = id(part)
            // Only line2 sets showOptionalLabel.
            elements.add(TextFieldElement(field, TextFieldController(SimpleTextConfig(), part == "line2", initial(field), 0)))
        }
        return elements
    }
}

/**
 * Empty configs told apart only by their type.
 */
class SimpleTextConfig : TextFieldConfig
class EmailConfig : TextFieldConfig
class PhoneConfig : TextFieldConfig
class IbanConfig : TextFieldConfig
class RoutingNumberConfig : TextFieldConfig

/**
 * Every element type here except EmptyElement carries an identifier.
 */
data class StaticTextElement(val stringRes: Int, val identifier: FieldIdentifier)
data class PromoTextElement(val identifier: FieldIdentifier)
data class InfoTextElement(val identifier: FieldIdentifier)
class EmptyElement
data class AuthorizationElement(val identifier: FieldIdentifier, val merchantName: String)
data class MandateTextElement(val identifier: FieldIdentifier, val text: ResolvableText)
data class BankDropdownElement(val identifier: FieldIdentifier, val options: List<String>, val initialValue: String?)
data class IbanElement(val identifier: FieldIdentifier, val controller: TextFieldController)
data class SimpleDropdownElement(val identifier: FieldIdentifier, val controller: DropdownController)

object BankOptions {
    /**
     * Ten fixed bank option strings in alphabetical order.
     */
    val ALL: List<String> = listOf("abn_amro", "asn_bank", "bunq", "ing", "knab", "rabobank", "regiobank", "sns_bank", "triodos_bank", "van_lanschot")
}
