/*
 * Re-exports the style package's ThemeColors under this package name.
 */
package theme

typealias ThemeColors = style.ThemeColors
