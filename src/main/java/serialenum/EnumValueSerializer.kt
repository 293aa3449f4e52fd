/*
 * Describes serializable classes and enums element by element. GeneratedDescriptor keeps names and
 * per-element annotations in parallel lists, and EnumValueDescriptor changes only the kind, to
 * ENUM. EnumValueSerializer computes its descriptor once, on first access.
 */
package serialenum

import app.action.BranchAction
import descriptors.ElementDescriptor
import descriptors.EnumKinds
import descriptors.Kind
import descriptors.StructureKinds

open class GeneratedDescriptor(override val serialName: String, private val elementsCount: Int) : ElementDescriptor {
    private val names = ArrayList<String>(elementsCount)
    private val annotations = ArrayList<MutableList<Annotation>>(elementsCount)

    fun addElement(name: String, isOptional: Boolean) {
        names += name
        annotations.add(ArrayList())
    }

    /**
     * Attaches the annotation to the element added last, so addElement must run first or last()
     * throws NoSuchElementException.
     */
    fun pushAnnotation(annotation: Annotation) { annotations.last() += annotation }

    override fun kind(): Kind = StructureKinds.CLASS
    /**
     * Returns the count given at construction, not the number of elements added.
     */
    override fun elementCount(): Int = elementsCount
    override fun elementName(index: Int): String = names[index]
    override fun elementAnnotations(index: Int): List<Annotation> = annotations[index]
    /**
     * For elements a and b of a descriptor named "Color", this prints "Color(a, b)".
     */
    override fun toString(): String = names.joinToString(", ", "$serialName(", ")")
}

class EnumValueDescriptor(serialName: String, elementsCount: Int) : GeneratedDescriptor(serialName, elementsCount) {
    override fun kind(): Kind = EnumKinds.ENUM
}

class EnumValueSerializer(val serialName: String, val values: Array<out Enum<*>>, val overriddenDescriptor: EnumValueDescriptor? = null) {
    val descriptor: Any? by lazy(BranchAction(4, this, serialName))
}
