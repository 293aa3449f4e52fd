// Stand-in for kotlinx.serialization's polymorphic serializer (the library's descriptor machinery is not served).
package serializers

import kotlin.reflect.KClass

class BaseClassSerializer(val baseClass: KClass<*>, val annotations: List<Annotation> = emptyList())
