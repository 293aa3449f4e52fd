package aa

import elements.FieldIdentifier

enum class m(val e: FieldIdentifier) {
    Name(FieldIdentifier("name")), Line1(FieldIdentifier.Line1), Line2(FieldIdentifier("line2")), City(FieldIdentifier("city")), State(FieldIdentifier("state")),
    PostalCode(FieldIdentifier("postal_code")), Phone(FieldIdentifier("phone"));

    companion object {
        @JvmField val G: List<m> = entries.toList()
    }
}

class c_2(val autocompleteCountries: Set<String>, val apiKey: String?, val onNavigation: () -> Unit) {
    fun b(country: String?, placesAvailable: Any?): Boolean =
        apiKey != null && country != null && country in autocompleteCountries && placesAvailable == true
}
