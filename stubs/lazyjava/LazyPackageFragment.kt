// Stand-in for the reflection library's lazy Java package fragment (Kotlin-reflect-like, not served).
package lazyjava

import descriptors.ClassEntity
import names.SimpleName
import reflection.RuntimeJavaClass

class LazyPackageFragment(val scope: PackageScope) {
    class PackageScope(val javaScope: JavaClassScope)

    class JavaClassScope {
        val classes = HashMap<SimpleName, ClassEntity>()

        fun findClassifierByJavaClass(name: SimpleName, javaClass: RuntimeJavaClass): ClassEntity? = classes[name]
    }
}
