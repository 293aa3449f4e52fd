/*
 * Form field building blocks: a string-keyed identifier, controllers holding mutable current
 * values for text, dropdown, checkbox and one-time code fields, and element classes pairing an
 * identifier with a controller. Sections wraps fields into SectionElement, with or without a title
 * resource.
 */
package elements

import text.ResolvableText

data class FieldIdentifier(val v1: String) {
    companion object {
        /**
         * Shared identifier for the line1 key; as a data class it equals any FieldIdentifier built
         * with "line1".
         */
        @JvmField val Line1 = FieldIdentifier("line1")
    }
}

object IdentifierFactory {
    fun create(name: String): FieldIdentifier = FieldIdentifier(name)
}

interface TextFieldConfig

interface DropdownFieldConfig

class TextFieldController(val config: TextFieldConfig, val showOptionalLabel: Boolean, val initialValue: String?, defaultsMask: Int) {
    /**
     * A null initial value starts the field as an empty string.
     */
    var fieldValue: String = initialValue ?: ""
}

data class TextFieldElement(val identifier: FieldIdentifier, val controller: TextFieldController)

class DropdownController(val config: DropdownFieldConfig, val initialValue: String?)

class CountryConfig(val allowedCountryCodes: Set<String>, val locale: Any?, val labelMapper: Any?, defaultsMask: Int) : DropdownFieldConfig

data class CountryElement(val identifier: FieldIdentifier, val controller: DropdownController)

class CheckboxController(val label: ResolvableText, initialValue: Boolean) {
    var isChecked: Boolean = initialValue
}

data class CheckboxElement(val identifier: FieldIdentifier, val controller: CheckboxController)

class OtpController {
    var otp: String = ""
}

data class OtpElement(val identifier: FieldIdentifier, val controller: OtpController)

data class SectionElement(val fields: List<*>, val titleRes: Int?)

object Sections {
    fun titledSection(fields: List<*>, titleRes: Int): Any = SectionElement(fields, titleRes)

    /**
     * Wraps one field in a single-item section; a null title gives an untitled section.
     */
    fun section(field: Any, title: Int?): Any = SectionElement(listOf(field), title)
}
