/*
 * Declares a text field configuration type for account numbers, built from a defaults mask.
 */
package config

import elements.TextFieldConfig

class AccountNumberFieldConfig(defaultsMask: Int) : TextFieldConfig
