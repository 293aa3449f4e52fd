// Stand-in for the reflection library's package part scopes (Kotlin-reflect-like machinery, not served).
package scopes

import binaries.BinaryClass

class PackageFragment(val binaryClasses: Map<String, BinaryClass>)

class ResolverContext(val components: Any)

class PackagePartScopes(val packageFragment: PackageFragment, val context: ResolverContext)
