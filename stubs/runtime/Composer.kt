// Stand-in names for the Compose runtime pieces (see androidx.compose.runtime stand-ins).
package runtime

typealias Composer = androidx.compose.runtime.Composer
typealias GroupComposer = androidx.compose.runtime.Composer
typealias ChangedFlags = androidx.compose.runtime.ChangedFlags
typealias State<T> = androidx.compose.runtime.State<T>
typealias ObservableValue = androidx.compose.runtime.MutableState<Any?>
