/*
 * Holds one untyped flag value fixed at construction.
 */
package holder

class StateHolder(val flag: Any?)
