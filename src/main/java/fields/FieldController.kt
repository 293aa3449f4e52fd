/*
 * Field keys and formatting: format keeps the digits of text, groups them by four and prefixes
 * code, so "12345" with "X" gives "X 1234 5".
 */
package fields

import methods.Brand

class FieldController(val identifier: String)

enum class FieldKey { Name, City, Country, Line1, Line2, PostalCode, State, Phone }

object FieldFormatter {
    fun format(brand: Brand, text: String, code: String): Any? =
        "$code ${text.filter { it.isDigit() }.chunked(4).joinToString(" ")}"
}
