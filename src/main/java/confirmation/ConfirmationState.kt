/*
 * Holds one loosely typed intent value.
 */
package confirmation

data class ConfirmationState(val intent: Any?)
