package aa

import ca.T_2

enum class m(val e: T_2) {
    Name(T_2("name")), Line1(T_2.I), Line2(T_2("line2")), City(T_2("city")), State(T_2("state")),
    PostalCode(T_2("postal_code")), Phone(T_2("phone"));

    companion object {
        @JvmField val G: List<m> = entries.toList()
    }
}

class c_2(val autocompleteCountries: Set<String>, val apiKey: String?, val onNavigation: () -> Unit) {
    fun b(country: String?, placesAvailable: Any?): Boolean =
        apiKey != null && country != null && country in autocompleteCountries && placesAvailable == true
}
