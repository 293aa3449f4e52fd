// Stand-in for kotlinx.serialization's descriptor hash (the library's descriptor machinery is not served).
package hashing

import descriptors.ElementDescriptor

object DescriptorHashing {
    /** Combines the serial name, the type parameters' names, the element names and the kind; equal shapes hash equally. */
    fun hashOf(descriptor: ElementDescriptor, typeParameters: Array<ElementDescriptor>): Int {
        var h = descriptor.serialName.hashCode()
        h = 31 * h + typeParameters.map { it.serialName }.hashCode()
        h = 31 * h + List(descriptor.elementCount()) { descriptor.elementName(it) }.hashCode()
        return 31 * h + descriptor.kind().name.hashCode()
    }
}
