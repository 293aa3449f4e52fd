// Stand-in for the reflection library's deserialization components (Kotlin-reflect-like machinery, not served).
package resolution

import binaries.BinaryClass
import memberscope.MemberScope
import scopes.PackageFragment

fun interface PartResolver { fun createPartScope(fragment: PackageFragment, binaryClass: BinaryClass): MemberScope? }

class ResolverComponents(val partResolver: PartResolver)
