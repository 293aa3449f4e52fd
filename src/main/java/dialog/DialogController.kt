/*
 * Functional interface with one no-argument, no-result method, so a lambda can implement it.
 */
package dialog

fun interface DialogController { fun dismiss() }
