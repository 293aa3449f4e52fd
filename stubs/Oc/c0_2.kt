// Stand-in for the serialization library's built-in String serializer, object serializer and generated descriptor.
package Oc

import descriptors.ElementDescriptor
import descriptors.Kind
import descriptors.StructureKinds

object c0_2 {
    @JvmField val b: ElementDescriptor = com.bumptech.glide.d_2.o("kotlin.String", Kind("STRING"), emptyArray())
}

class v_2(val serialName: String, val objectInstance: Any, @JvmField val c: List<Annotation> = emptyList())

class S_2(override val serialName: String, @JvmField val e: Array<String>, private val elements: Array<ElementDescriptor>) : ElementDescriptor {
    fun h(index: Int): ElementDescriptor = elements[index]
    override fun kind(): Kind = StructureKinds.CLASS
    override fun elementCount(): Int = e.size
    override fun elementName(index: Int): String = e[index]
    override fun elementAnnotations(index: Int): List<Annotation> =
        if (index in e.indices) emptyList() else throw IndexOutOfBoundsException("$index")
}
