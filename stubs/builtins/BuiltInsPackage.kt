// Stand-in for the reflection library's built-ins package descriptor (Kotlin-reflect-like, not served).
package builtins

import descriptors.PackageEntity

class BuiltInsPackage : PackageEntity
