// Stand-in for the serialization library's JSON element descriptors (the library is not served).
package jsonelements

import descriptors.DescriptorFactory
import descriptors.ElementDescriptor
import descriptors.EnumKinds
import descriptors.Kind
import descriptors.StructureKinds

private fun elementDescriptor(name: String, kind: Kind): ElementDescriptor = DescriptorFactory.build("kotlinx.serialization.json.$name", kind, emptyArray())

object JsonPrimitiveElementSerializer { @JvmField val descriptor = elementDescriptor("JsonPrimitive", Kind("STRING")) }

object JsonNullElementSerializer { @JvmField val descriptor = elementDescriptor("JsonNull", EnumKinds.ENUM) }

object JsonLiteralElementSerializer { @JvmField val descriptor = elementDescriptor("JsonLiteral", Kind("STRING")) }

/**
 * Built with an empty element array here; the library's JsonObject and JsonArray descriptors
 * delegate to map and list descriptors that have elements.
 */
object JsonObjectElementSerializer { @JvmField val descriptor = elementDescriptor("JsonObject", StructureKinds.MAP) }

object JsonArrayElementSerializer { @JvmField val descriptor = elementDescriptor("JsonArray", StructureKinds.LIST) }
