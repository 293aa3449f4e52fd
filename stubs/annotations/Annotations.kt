// Stand-in for the reflection library's annotation list (Kotlin-reflect-like machinery, not served).
package annotations

interface Annotations {
    companion object {
        @JvmField
        val EMPTY: Annotations = object : Annotations {}
    }
}

typealias AnnotationSet = Annotations

typealias RetentionKind = kotlin.annotation.AnnotationRetention
