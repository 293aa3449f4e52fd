// Stand-in for the reflection library's lookup-location enum (Kotlin-reflect-like, not served).
package tracking

enum class LookupOrigin { FROM_JAVA_LOADER }
