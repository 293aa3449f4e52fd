/*
 * Collects elements into four parallel lists for a descriptor, with one entry per list for each
 * element, plus the class-level annotations.
 */
package descriptors

class ElementsBuilder(val serialName: String) {
    val elementNames = ArrayList<String>()
    val elementDescriptors = ArrayList<ElementDescriptor>()
    val elementAnnotations = ArrayList<List<Annotation>>()
    val optional = ArrayList<Boolean>()
    @JvmField var annotations: List<Annotation> = emptyList()

    fun element(name: String, descriptor: ElementDescriptor, annotations: List<Annotation> = emptyList(), isOptional: Boolean = false) {
        // A name already present throws IllegalArgumentException; the check scans every earlier
        // name.
        require(name !in elementNames) { "Element with name '$name' is already registered in $serialName" }
        // All four lists grow together, so they keep the same length and shared indexes.
        elementNames += name; elementDescriptors += descriptor; elementAnnotations += annotations; optional += isOptional
    }
}
