// Stand-in for the reflection library's type model (Kotlin-reflect-like machinery, not served).
package types

open class KotlinType

typealias TypeReference = KotlinType
