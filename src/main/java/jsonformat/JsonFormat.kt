/*
 * JSON format settings with alternative names on and no naming strategy by default; AlternateNames
 * lists extra names for a property.
 */
package jsonformat

@Target(AnnotationTarget.PROPERTY)
annotation class AlternateNames(vararg val names: String)

data class JsonConfiguration(val useAlternativeNames: Boolean = true, val namingStrategy: ((String) -> String)? = null)

class JsonFormat(val configuration: JsonConfiguration = JsonConfiguration())
