/*
 * Dropdown field configuration holding a label resource id and an untyped item list.
 */
package dropdown

import elements.DropdownFieldConfig

class DropdownConfig(val labelRes: Int, val items: List<*>) : DropdownFieldConfig
