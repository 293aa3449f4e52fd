/*
 * Holds a brand's code string.
 */
package cards

class Brand(val code: String)
