package Mc

import descriptors.ElementDescriptor

typealias g_2 = ElementDescriptor
typealias h_2 = descriptors.BuiltDescriptor
typealias j_2 = descriptors.Kind

class a_2(val serialName: String) {
    val elementNames = ArrayList<String>()
    val elementDescriptors = ArrayList<ElementDescriptor>()
    val elementAnnotations = ArrayList<List<Annotation>>()
    val optional = ArrayList<Boolean>()
    @JvmField var b: List<Annotation> = emptyList()

    fun element(name: String, descriptor: ElementDescriptor, annotations: List<Annotation> = emptyList(), isOptional: Boolean = false) {
        require(name !in elementNames) { "Element with name '$name' is already registered in $serialName" }
        elementNames += name; elementDescriptors += descriptor; elementAnnotations += annotations; optional += isOptional
    }

    companion object {
        @JvmStatic fun a(builder: a_2, elementName: String, descriptor: ElementDescriptor) = builder.element(elementName, descriptor)
    }
}
