// Stand-in for the reflection library's Java package fragment provider (Kotlin-reflect-like, not served).
package javapackages

import lazyjava.LazyPackageFragment
import names.QualifiedName

class JavaPackageProvider {
    val fragments = HashMap<QualifiedName, LazyPackageFragment>()

    fun packageFragment(fqName: QualifiedName): LazyPackageFragment? = fragments[fqName]
}
