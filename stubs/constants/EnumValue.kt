// Stand-in for the reflection library's annotation constant values (Kotlin-reflect-like machinery, not served).
package constants

import names.ClassId
import names.Name

data class EnumValue(val enumClassId: ClassId, val enumEntryName: Name)

data class ArrayValue(val value: List<Any?>)
