// Stand-in names for the Compose runtime composer and changed flags.
package composition

typealias RenderScope = androidx.compose.runtime.Composer
typealias RenderFlags = androidx.compose.runtime.ChangedFlags
