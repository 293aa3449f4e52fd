// Stand-in for the serialization library's generated class descriptor.
package descriptors

class GeneratedClassDescriptor(override val serialName: String, @JvmField val elementNames: Array<String>, private val elements: Array<ElementDescriptor>) : ElementDescriptor {
    fun elementDescriptor(index: Int): ElementDescriptor = elements[index]
    override fun kind(): Kind = StructureKinds.CLASS
    override fun elementCount(): Int = elementNames.size
    override fun elementName(index: Int): String = elementNames[index]
    /**
     * Always empty here; the library's generated descriptor returns each element's recorded
     * annotations.
     */
    override fun elementAnnotations(index: Int): List<Annotation> =
        if (index in elementNames.indices) emptyList() else throw IndexOutOfBoundsException("$index")
}
