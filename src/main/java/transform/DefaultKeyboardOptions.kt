/*
 * Provides one shared KeyboardOptions object that adds no members of its own.
 */
package transform

import editing.KeyboardOptions

object DefaultKeyboardOptions : KeyboardOptions
