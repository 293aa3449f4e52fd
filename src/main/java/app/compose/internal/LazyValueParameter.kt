/*
 * Defines a value parameter descriptor whose extra values come from a provider that runs on first
 * read, after which the result is cached in lazyValue. copy builds another LazyValueParameter
 * whose provider is SwitchLambda kind 0, so every copy resolves through its source's cached result
 * rather than a second provider run.
 */
package app.compose.internal

import annotations.Annotations
import descriptors.CallableDescriptor
import descriptors.SourceElement
import functions.FunctionDescriptor
import names.Name
import types.KotlinType

class LazyValueParameter(
    containingDeclaration: CallableDescriptor,
    original: ValueParameterDescriptorImpl?,
    index: Int,
    annotations: Annotations,
    name: Name,
    outType: KotlinType,
    declaresDefaultValue: Boolean,
    isCrossinline : Boolean,
    isNoinline : Boolean,
    varargElementType: KotlinType?,
    source: SourceElement,
    valuesProvider: () -> Any?
) : ValueParameterDescriptorImpl(
    containingDeclaration = containingDeclaration,
    original = original,
    index = index,
    annotations = annotations,
    name = name,
    outType = outType,
    declaresDefaultValue = declaresDefaultValue,
    isCrossinline = isCrossinline,
    isNoinline = isNoinline,
    varargElementType = varargElementType,
    source = source
) {

    /**
     * Uses Kotlin's default synchronized lazy, so valuesProvider runs at most once per instance
     * even under concurrent reads.
     */
    @JvmField
    val lazyValue: Lazy<Any?> =
        lazy(valuesProvider)

    /**
     * Copies of copies chain the same way: each copy's lazyValue reads its source's lazyValue.
     */
    override fun copy(
        newOwner: FunctionDescriptor,
        newName: Name,
        newIndex: Int,
    ): ValueParameterDescriptorImpl {
        // The copy keeps annotations, type, default flag, inline flags and vararg type, but takes
        // the new owner, name and index, has no original and uses NO_SOURCE.
        val annotations : Annotations = this.annotations
        val type : KotlinType = this.type
        val declaresDefault : Boolean = declaresDefaultValue()
        val source = SourceElement.NO_SOURCE
        // the copy reads its values from this parameter's lazy list
        val valuesProvider = SwitchLambda(0, this)
        val isNoinline : Boolean = this.isNoinline
        val varargElementType : KotlinType? = this.varargElementType
        return LazyValueParameter(
            containingDeclaration = newOwner,
            original = null,
            index = newIndex,
            annotations = annotations,
            name = newName,
            outType = type,
            declaresDefaultValue = declaresDefault,
            isCrossinline = isCrossinline,
            isNoinline = isNoinline,
            varargElementType = varargElementType,
            source = source,
            valuesProvider = valuesProvider
        )
    }
}
