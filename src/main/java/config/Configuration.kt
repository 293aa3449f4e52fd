/*
 * Holds a client secret string as an immutable value.
 */
package config

data class Configuration(val clientSecret: String)
