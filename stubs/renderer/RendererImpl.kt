// Stand-in for the reflection library's descriptor renderer and its options (Kotlin-reflect-like machinery, not served).
package renderer

import names.FqName

class RendererOptions {
    var isLocked: Boolean = false
    var excludedTypeAnnotationClasses: Set<FqName> by OptionProperty(emptySet(), this)
}

class RendererImpl(val options: RendererOptions)
