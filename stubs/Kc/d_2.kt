// Stand-in for the serialization library's polymorphic serializer.
package Kc

import kotlin.reflect.KClass

class d_2(@JvmField val a: KClass<*>, @JvmField val b: List<Annotation> = emptyList())
