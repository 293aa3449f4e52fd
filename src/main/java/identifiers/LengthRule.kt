/*
 * Holds a single allowsShortValue flag fixed at construction.
 */
package identifiers

class LengthRule(val allowsShortValue: Boolean)
