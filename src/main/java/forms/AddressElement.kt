/*
 * Address form model: section fields take raw values keyed by identifier, text controllers keep
 * their value in a state flow, and AddressElement bundles a phone element, per-country field
 * lists, default fields and the raw value map. The phone controller's country dropdown records the
 * latest country code it receives.
 */
package forms

import elements.FieldIdentifier
import kotlinx.coroutines.flow.MutableStateFlow

interface SectionFieldElement {
    val identifier: FieldIdentifier
    fun setRawValue(rawValues: Map<FieldIdentifier, String?>)
}

data class FieldError(val messageRes: Int, val formatArgs: Array<out Any>?)

data class TrailingIcon(val iconRes: Int, val contentDescriptionRes: Int, val isTintable: Boolean, val onClick: (() -> Unit)?)

class SimpleTextFieldConfig {
    @JvmField val trailingIcon = MutableStateFlow<TrailingIcon?>(null)
}

class SimpleTextFieldController(@JvmField val config: Any?) {
    @JvmField val rawValue = MutableStateFlow<String?>(null)
}

class SimpleTextElement(override val identifier: FieldIdentifier, @JvmField val controller: Any?) : SectionFieldElement {
    override fun setRawValue(rawValues: Map<FieldIdentifier, String?>) {
        // Writes only when the map holds this identifier, so a present null entry clears the value
        // and an absent key leaves it; controllers of any other type are skipped.
        if (identifier in rawValues) (controller as? SimpleTextFieldController)?.rawValue?.value = rawValues[identifier]
    }
}

class CountryDropdown {
    var countryCode: String? = null
        /**
         * Private setter, so the code changes only through onRawValueChange.
         */
        private set
    fun onRawValueChange(countryCode: String) { this.countryCode = countryCode }
}

class PhoneController(@JvmField val countryDropdown: CountryDropdown)

class PhoneElement(@JvmField val controller: PhoneController)

/**
 * LinkedHashMap keeps countries in insertion order.
 */
class AddressFields(@JvmField val fieldsByCountry: LinkedHashMap<String, List<SectionFieldElement>>, @JvmField val defaultFields: ArrayList<SectionFieldElement>)

class AddressElement(@JvmField val phoneElement: PhoneElement, @JvmField val fields: AddressFields, @JvmField val addressType: Any?, @JvmField val placesAvailable: Any?,
          @JvmField val rawValuesMap: Map<FieldIdentifier, String?>)

class CheckboxFieldController(@JvmField val isRequired: Boolean)

class CheckboxFieldElement(@JvmField val identifier: FieldIdentifier)
