// Stand-in for the compiler's Java nullability report settings (Kotlin-reflect-like machinery, not served).
package nullability

import names.FqName

enum class ReportLevel(val description: String) { IGNORE("ignore"), WARN("warn"), STRICT("strict") }

data class NullabilitySettings(
    val globalLevel: ReportLevel,
    val migrationLevel: ReportLevel?,
    val levelOverrides: Map<FqName, ReportLevel> = emptyMap(),
)
