// Stand-in for the reflection library's member scope (Kotlin-reflect-like machinery, not served).
package memberscope

interface MemberScope
