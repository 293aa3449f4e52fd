/*
 * Enum with the two values Ltr and Rtl.
 */
package layout

enum class DirectionMode { Ltr, Rtl }
