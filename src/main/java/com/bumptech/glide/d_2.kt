package com.bumptech.glide

import descriptor.BuiltDescriptor
import descriptors.ElementDescriptor
import descriptors.ElementsBuilder
import descriptors.Kind

object d_2 {
    @JvmStatic fun n(serialName: String, kind: Kind, typeParameters: Array<out ElementDescriptor>,
                     builder: Function1<Nothing, Any?>): BuiltDescriptor {
        require(serialName.isNotBlank()) { "Blank serial names are prohibited" }
        val b = ElementsBuilder(serialName)
        @Suppress("UNCHECKED_CAST") (builder as (ElementsBuilder) -> Any?)(b)
        return BuiltDescriptor(serialName, kind, typeParameters, b)
    }
    @JvmStatic fun o(serialName: String, kind: Kind, typeParameters: Array<out ElementDescriptor>): BuiltDescriptor =
        n(serialName, kind, typeParameters) { _: ElementsBuilder -> }
}
