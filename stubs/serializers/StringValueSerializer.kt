// Stand-in for the serialization library's built-in String serializer and object serializer.
package serializers

import descriptors.DescriptorFactory
import descriptors.ElementDescriptor
import descriptors.Kind

object StringValueSerializer {
    @JvmField val descriptor: ElementDescriptor = DescriptorFactory.build("kotlin.String", Kind("STRING"), emptyArray())
}

class ObjectValueSerializer(val serialName: String, val objectInstance: Any, @JvmField val annotations: List<Annotation> = emptyList())
