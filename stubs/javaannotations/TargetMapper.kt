// Stand-in for the reflection library's Java-to-Kotlin annotation mapping (Kotlin-reflect-like machinery, not served).
package javaannotations

import annotations.RetentionKind
import builtins.BuiltinNames
import constants.ArrayValue
import constants.EnumValue
import javamodel.Argument
import javamodel.EnumArgument
import names.ClassId
import names.Name

object ArgumentNames {
    val RETENTION: Name = Name.identifier("value")
    val TARGET: Name = Name.identifier("allowedTargets")
}

class RetentionAnnotation(val argument: Argument?)

class TargetAnnotation(val argument: Argument?)

object TargetMapper {
    val retentionByName: Map<String, RetentionKind> =
        mapOf("RUNTIME" to RetentionKind.RUNTIME, "CLASS" to RetentionKind.BINARY, "SOURCE" to RetentionKind.SOURCE)

    private val targetsByName: Map<String, List<AnnotationTarget>> = mapOf(
        "PACKAGE" to emptyList(),
        "TYPE" to listOf(AnnotationTarget.CLASS, AnnotationTarget.FILE),
        "ANNOTATION_TYPE" to listOf(AnnotationTarget.ANNOTATION_CLASS),
        "TYPE_PARAMETER" to listOf(AnnotationTarget.TYPE_PARAMETER),
        "FIELD" to listOf(AnnotationTarget.FIELD),
        "LOCAL_VARIABLE" to listOf(AnnotationTarget.LOCAL_VARIABLE),
        "PARAMETER" to listOf(AnnotationTarget.VALUE_PARAMETER),
        "CONSTRUCTOR" to listOf(AnnotationTarget.CONSTRUCTOR),
        "METHOD" to listOf(AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY_GETTER, AnnotationTarget.PROPERTY_SETTER),
        "TYPE_USE" to listOf(AnnotationTarget.TYPE),
    )

    fun mapTargets(arguments: List<*>): Any? {
        val targets = LinkedHashSet<AnnotationTarget>()
        for (argument in arguments) {
            if (argument is EnumArgument) targets.addAll(targetsByName[argument.value.name] ?: emptyList())
        }
        val targetClass = ClassId.topLevel(BuiltinNames.ANNOTATION_TARGET)
        // The result here is a plain ArrayValue with no element type. Kotlin-reflect returns an
        // array value typed as an array of AnnotationTarget.
        return ArrayValue(targets.map { EnumValue(targetClass, Name.identifier(it.name)) })
    }
}
