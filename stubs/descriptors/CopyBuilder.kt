// Stand-in for the reflection library's descriptor interfaces (Kotlin-reflect-like machinery, not served).
package descriptors

import annotations.AnnotationSet
import descriptorimpl.SourceRef
import names.QualifiedName
import names.SimpleName
import tracking.LookupOrigin
import types.TypeReference

interface PackageEntity

interface CallableDescriptor

interface PackageFragmentEntity {
    val fqName: QualifiedName
}

interface FragmentProvider {
    fun collectPackageFragments(fqName: QualifiedName, into: MutableCollection<PackageFragmentEntity>)
}

object PackageFragments {
    fun fragmentsOf(provider: FragmentProvider, fqName: QualifiedName): List<PackageFragmentEntity> {
        val result = ArrayList<PackageFragmentEntity>()
        provider.collectPackageFragments(fqName, result)
        return result
    }
}

interface ClassifierScope {
    fun contributedClassifier(name: SimpleName, origin: LookupOrigin): Any?
}

interface ClassEntity {
    fun innerClassesScope(): ClassifierScope
}

class VisibilityRule(val name: String)

interface SourceElement {
    companion object {
        /**
         * NO_SOURCE here is an empty marker object with the default toString; in kotlin-reflect it
         * also returns NO_SOURCE_FILE as its containing file and prints as NO_SOURCE.
         */
        @JvmField
        val NO_SOURCE: SourceElement = object : SourceElement {}
    }
}

interface CopyBuilder {
    fun withAdditionalAnnotations(additionalAnnotations: AnnotationSet): CopyBuilder
    fun withOwner(owner: ClassEntity): CopyBuilder
    fun withNoAnnotations(): CopyBuilder
    fun withName(name: SimpleName): CopyBuilder
    fun withType(type: TypeReference): CopyBuilder
    fun withParameters(list: List<*>?): CopyBuilder
    fun withNoTypeParameters(): CopyBuilder
    fun withNoValueParameters(): CopyBuilder
    fun withNoDefaults(): CopyBuilder
    fun withModality(modality: Int): CopyBuilder
    fun withKind(kind: Int): CopyBuilder
    fun withVisibility(visibility: VisibilityRule): CopyBuilder
    fun withSource(source: SourceRef): CopyBuilder
    fun withNoSuperTypes(): CopyBuilder
    fun withSignatureChange(): CopyBuilder
    fun withPreservedSource(): CopyBuilder
}
