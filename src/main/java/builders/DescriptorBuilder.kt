/*
 * For kind 8, adds one element per enum value; other kinds add nothing.
 */
package builders

import descriptors.DescriptorFactory
import descriptors.ElementsBuilder
import descriptors.StructureKinds
import serialenum.EnumValueSerializer

class DescriptorBuilder(val kind: Int, val serializer: EnumValueSerializer) : (ElementsBuilder) -> Unit {
    override fun invoke(builder: ElementsBuilder) {
        when (kind) {
            // Each element is named after the value and is described by an element-free CLASS
            // descriptor named serialName.valueName. Two values with the same name make element()
            // throw.
            8 -> for (value in serializer.values) {
                builder.element(value.name, DescriptorFactory.build("${serializer.serialName}.${value.name}", StructureKinds.CLASS, emptyArray()))
            }
        }
    }
}
