/*
 * Declares a text field configuration type for sort codes, built from a defaults mask.
 */
package bridge

import elements.TextFieldConfig

class SortCodeFieldConfig(defaultsMask: Int) : TextFieldConfig
