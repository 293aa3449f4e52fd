/*
 * Wraps a saved selection or a new selection as a value item.
 */
package selection

import paymentdata.NewSelection
import paymentdata.SavedSelection

data class SavedSelectionItem(val selection: SavedSelection)

data class NewSelectionItem(val selection: NewSelection)
