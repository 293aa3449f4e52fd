// Stand-in for the reflection library's compiled-class handle (Kotlin-reflect-like machinery, not served).
package binaries

interface BinaryClass
