// Stand-in for the reflection library's class-data lookup (Kotlin-reflect-like machinery, not served).
package metadata

import names.ClassIdentifier

interface ClassLookup {
    fun findClassByClassId(classId: ClassIdentifier): ClassDataEntry?
}

class ClassDataEntry(val classId: ClassIdentifier)
