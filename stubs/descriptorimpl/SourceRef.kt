// Stand-in name for the reflection library's source element (Kotlin-reflect-like machinery, not served).
package descriptorimpl

typealias SourceRef = descriptors.SourceElement
