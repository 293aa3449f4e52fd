/*
 * Builds descriptors by running a builder callback on a fresh ElementsBuilder and then capturing
 * what it recorded.
 */
package descriptors

object DescriptorFactory {
    @JvmStatic fun build(serialName: String, kind: Kind, typeParameters: Array<out ElementDescriptor>,
                         builder: Function1<Nothing, Any?>): BuiltDescriptor {
        // A blank or empty serial name throws IllegalArgumentException before the builder runs.
        require(serialName.isNotBlank()) { "Blank serial names are prohibited" }
        val b = ElementsBuilder(serialName)
        // The callback is cast to take an ElementsBuilder, so a callback that expects another type
        // fails when called.
        @Suppress("UNCHECKED_CAST") (builder as (ElementsBuilder) -> Any?)(b)
        return BuiltDescriptor(serialName, kind, typeParameters, b)
    }
    @JvmStatic fun build(serialName: String, kind: Kind, typeParameters: Array<out ElementDescriptor>): BuiltDescriptor =
        build(serialName, kind, typeParameters) { _: ElementsBuilder -> }
}
