/*
 * A single-method interface that performs a back navigation, which a lambda can implement.
 */
package backstack

fun interface BackStackHandler { fun goBack() }
