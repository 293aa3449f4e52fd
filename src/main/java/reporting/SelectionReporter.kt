/*
 * Records each reported selection, nulls included, in call order.
 */
package reporting

import selection.SelectedOption

class SelectionReporter {
    val reported = ArrayList<SelectedOption?>()
    fun report(selection: SelectedOption?) { reported += selection }
}
