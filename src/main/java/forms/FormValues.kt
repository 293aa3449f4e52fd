/*
 * Form values keyed by FormKey in an insertion-ordered map with a flag that starts true, plus
 * bindings from a string key to an update target.
 */
package forms

enum class FormKey { MAIN_VALUE }

fun interface FormTarget { fun update(value: String) }

class FormValues(@JvmField val values: MutableMap<FormKey, String> = LinkedHashMap(), @JvmField var matchesInitial: Boolean = true)

class FormBinding(@JvmField val key: String, @JvmField val target: FormTarget)

class RoofTypeForm
