// Stand-in for the reflection library's deserialized package fragment (Kotlin-reflect-like, not served).
package deserialization

import descriptors.PackageFragmentEntity
import metadata.ClassLookup
import names.QualifiedName

class DeserializedFragment(override val fqName: QualifiedName, val classLookup: ClassLookup) : PackageFragmentEntity
