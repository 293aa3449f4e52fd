package builders

import com.bumptech.glide.d_2
import descriptors.StructureKinds
import serialenum.EnumValueSerializer

class DescriptorBuilder(val kind: Int, val serializer: EnumValueSerializer) : (Mc.a_2) -> Unit {
    override fun invoke(builder: Mc.a_2) {
        when (kind) {
            8 -> for (value in serializer.values) {
                Mc.a_2.a(builder, value.name, d_2.o("${serializer.serialName}.${value.name}", StructureKinds.CLASS, emptyArray()))
            }
        }
    }
}
