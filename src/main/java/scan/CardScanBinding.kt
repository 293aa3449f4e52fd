/*
 * Holds the root ConstraintLayout of the card scan binding.
 */
package scan

import androidx.constraintlayout.widget.ConstraintLayout

class CardScanBinding(val root: ConstraintLayout)
