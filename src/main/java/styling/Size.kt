/*
 * Lists three size steps, from extra small up to medium.
 */
package styling

enum class Size { X_SMALL, SMALL, MEDIUM }
