// Stand-in for the reflection library's built-in names (Kotlin-reflect-like machinery, not served).
package builtins

import names.FqName

object BuiltinNames {
    val ANNOTATION_RETENTION = FqName("kotlin.annotation.AnnotationRetention")
    val ANNOTATION_TARGET = FqName("kotlin.annotation.AnnotationTarget")
    val EXTENSION_FUNCTION_TYPE = FqName("kotlin.ExtensionFunctionType")
    val CONTEXT_FUNCTION_TYPE_PARAMS = FqName("kotlin.ContextFunctionTypeParams")
}
