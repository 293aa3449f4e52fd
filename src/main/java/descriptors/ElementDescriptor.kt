/*
 * Describes serializable structures by name, kind and elements. BuiltDescriptor captures a
 * builder's lists into arrays at construction, so later changes to the builder do not show.
 * ContextBoundDescriptor wraps another descriptor and changes only its name and text.
 */
package descriptors

import kotlin.reflect.KClass

interface ElementDescriptor {
    val serialName: String
    fun kind(): Kind
    fun elementCount(): Int
    fun elementName(index: Int): String
    fun elementAnnotations(index: Int): List<Annotation>
}

/**
 * Defines no equals, so kinds compare by identity; two Kind("CLASS") instances are not equal,
 * which is why the shared objects below are used.
 */
open class Kind(val name: String) {
    override fun toString() = name
    companion object {
        @JvmField val CONTEXTUAL = Kind("CONTEXTUAL")
    }
}

object StructureKinds {
    @JvmField val CLASS = Kind("CLASS")
    @JvmField val OBJECT = Kind("OBJECT")
    @JvmField val LIST = Kind("LIST")
    @JvmField val MAP = Kind("MAP")
}

object EnumKinds {
    @JvmField val ENUM = Kind("ENUM")
}

class BuiltDescriptor(override val serialName: String, val serialKind: Kind, typeParameters: Array<out ElementDescriptor>,
                      builder: ElementsBuilder) : ElementDescriptor {
    /**
     * Copies the given array, so later writes to the caller's array do not change it.
     */
    val typeParameters: Array<ElementDescriptor> = Array(typeParameters.size) { typeParameters[it] }
    /**
     * Element names and descriptors are snapshots of the builder's lists at the same indexes, so
     * index i refers to one element.
     */
    @JvmField val elementNames: Array<String> = builder.elementNames.toTypedArray()
    @JvmField val elementDescriptors: Array<ElementDescriptor> = builder.elementDescriptors.toTypedArray()
    /**
     * The element annotations are copied into a new list, while annotations keeps the builder's
     * list object as it stood.
     */
    private val elementAnnotations = builder.elementAnnotations.toList()
    val annotations: List<Annotation> = builder.annotations
    override fun kind() = serialKind
    override fun elementCount() = elementNames.size
    /**
     * An index outside 0 until elementCount() throws.
     */
    override fun elementName(index: Int) = elementNames[index]
    override fun elementAnnotations(index: Int) = elementAnnotations[index]
    /**
     * Lists each element as name: serialName, for example Color(RED: Color.RED).
     */
    override fun toString() = elementNames.indices.joinToString(", ", "$serialName(", ")") { "${elementNames[it]}: ${elementDescriptors[it].serialName}" }
}

/**
 * Every member except serialName and toString comes from original, so kind() is the original's
 * kind.
 */
class ContextBoundDescriptor(val original: ElementDescriptor, val baseClass: KClass<*>) : ElementDescriptor by original {
    /**
     * Appends the base class's simple name in angle brackets, for example Foo<Bar>; a class with
     * no simple name gives Foo<null>.
     */
    override val serialName = "${original.serialName}<${baseClass.simpleName}>"
    override fun toString() = "ContextDescriptor(kClass: $baseClass, original: $original)"
}
