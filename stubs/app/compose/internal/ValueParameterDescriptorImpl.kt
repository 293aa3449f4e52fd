// Stand-in for the reflection library's value parameter descriptor (Kotlin-reflect-like machinery, not served).
package app.compose.internal

import annotations.Annotations
import descriptors.CallableDescriptor
import descriptors.SourceElement
import functions.FunctionDescriptor
import names.Name
import types.KotlinType

open class ValueParameterDescriptorImpl(
    val containingDeclaration: CallableDescriptor,
    original: ValueParameterDescriptorImpl?,
    val index: Int,
    val annotations: Annotations,
    val name: Name,
    outType: KotlinType,
    private val declaresDefaultValue: Boolean,
    val isCrossinline: Boolean,
    val isNoinline: Boolean,
    val varargElementType: KotlinType?,
    val source: SourceElement,
) {
    val original: ValueParameterDescriptorImpl = original ?: this
    val type: KotlinType = outType

    /**
     * Returns the flag as given, unlike Kotlin's descriptor, which also needs the owner's kind to
     * be real.
     */
    fun declaresDefaultValue(): Boolean = declaresDefaultValue

    open fun copy(newOwner: FunctionDescriptor, newName: Name, newIndex: Int): ValueParameterDescriptorImpl =
        ValueParameterDescriptorImpl(
            newOwner, null, newIndex, annotations, newName, type, declaresDefaultValue,
            isCrossinline, isNoinline, varargElementType, SourceElement.NO_SOURCE,
        )
}
