// Stand-in for the reflection library's Java annotation argument model (Kotlin-reflect-like machinery, not served).
package javamodel

sealed class Argument

class EnumArgument(val value: Enum<*>) : Argument()

class ArrayArgument(private val items: List<Argument>) : Argument() {
    fun elements(): List<Argument> = items
}
