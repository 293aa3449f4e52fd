/*
 * Holds the sheet's current content, which is mutable and null by default.
 */
package sheet

class SheetState(var content: Any? = null)
