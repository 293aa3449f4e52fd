package address

import elements.FieldIdentifier

enum class AddressFieldType(val identifier: FieldIdentifier) {
    Name(FieldIdentifier("name")), Line1(FieldIdentifier.Line1), Line2(FieldIdentifier("line2")), City(FieldIdentifier("city")), State(FieldIdentifier("state")),
    PostalCode(FieldIdentifier("postal_code")), Phone(FieldIdentifier("phone"))
}

class AutocompleteAddressType(val autocompleteCountries: Set<String>, val apiKey: String?, val onNavigation: () -> Unit) {
    fun supportsAutoComplete(country: String?, placesAvailable: Any?): Boolean =
        apiKey != null && country != null && country in autocompleteCountries && placesAvailable == true
}
