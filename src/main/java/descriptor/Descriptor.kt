/*
 * Gives shorter names in this package for the descriptor types, and defines an OPEN kind.
 */
package descriptor

typealias Descriptor = descriptors.ElementDescriptor
typealias BuiltDescriptor = descriptors.BuiltDescriptor
typealias ContextBoundDescriptor = descriptors.ContextBoundDescriptor

object OpenKind : descriptors.Kind("OPEN")
