// Stand-in for the serialization library's JSON element descriptors (the library is not served).
package Pc

import com.bumptech.glide.d_2
import descriptors.ElementDescriptor
import descriptors.EnumKinds
import descriptors.Kind
import descriptors.StructureKinds

private fun descriptor(name: String, kind: Kind): ElementDescriptor = d_2.o("kotlinx.serialization.json.$name", kind, emptyArray())

object F_2 { @JvmField val b = descriptor("JsonPrimitive", Kind("STRING")) }

object y_2 { @JvmField val b = descriptor("JsonNull", EnumKinds.ENUM) }

object v_2 { @JvmField val b = descriptor("JsonLiteral", Kind("STRING")) }

object C_2 { @JvmField val b = descriptor("JsonObject", StructureKinds.MAP) }

object g_2 { @JvmField val b = descriptor("JsonArray", StructureKinds.LIST) }
