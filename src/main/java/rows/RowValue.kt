/*
 * Declares empty RowValue and RowAction classes with no members or behavior.
 */
package rows

class RowValue

class RowAction
