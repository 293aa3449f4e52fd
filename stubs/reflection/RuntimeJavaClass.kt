// Stand-in for the reflection library's runtime Java class wrapper (Kotlin-reflect-like, not served).
package reflection

import names.QualifiedName

class RuntimeJavaClass(val klass: Class<*>) {
    fun fqName(): QualifiedName = QualifiedName(klass.name.replace('$', '.'))
}
