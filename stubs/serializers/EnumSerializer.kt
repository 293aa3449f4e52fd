// Stand-in for the serialization library's enum serializer and its factory (the library is not served).
package serializers

import descriptors.DescriptorFactory
import descriptors.ElementDescriptor
import descriptors.EnumKinds
import descriptors.StructureKinds

class EnumSerializer(val serialName: String, val values: Array<out Enum<*>>, val names: Array<String>,
                     annotations: Array<Array<Annotation>?>) {
    val descriptor: ElementDescriptor = DescriptorFactory.build(serialName, EnumKinds.ENUM, emptyArray()) { b: descriptors.ElementsBuilder ->
        names.forEachIndexed { i, name ->
            b.element(name, DescriptorFactory.build("$serialName.$name", StructureKinds.OBJECT, emptyArray()), annotations[i]?.toList() ?: emptyList())
        }
    }

    /**
     * Gives the element name as a string; the library's EnumSerializer instead passes the value's
     * index to an Encoder through encodeEnum.
     */
    fun serialize(value: Enum<*>): String {
        val index = values.indexOf(value)
        require(index >= 0) { "$value is not a valid enum $serialName, must be one of ${values.contentToString()}" }
        return names[index]
    }

    fun deserialize(name: String): Enum<*> {
        val index = names.indexOf(name)
        require(index >= 0) { "$name is not among valid $serialName enum names" }
        return values[index]
    }
}

object EnumSerializerFactory {
    @JvmStatic fun create(serialName: String, values: Array<out Enum<*>>, names: Array<String>, annotations: Array<Array<Annotation>?>) =
        EnumSerializer(serialName, values, names, annotations)
}
