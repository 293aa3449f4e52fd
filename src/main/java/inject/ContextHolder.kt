/*
 * Holds one untyped value as a Java-visible field.
 */
package inject

class ContextHolder(@JvmField val value: Any?)
