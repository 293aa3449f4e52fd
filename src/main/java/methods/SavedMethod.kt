/*
 * Holds a saved method's optional id, and a Brand that returns its code through code().
 */
package methods

data class SavedMethod(val id: String?)

class Brand(private val code: String) {
    fun code(): String = code
}
