/*
 * Holds whether a screen is enabled; as a data class it compares by value.
 */
package screens

data class ScreenConfig(val enabled: Boolean)
