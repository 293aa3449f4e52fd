// Stand-in name for the Compose UI Modifier.
package layout

typealias LayoutModifier = androidx.compose.ui.Modifier
