// Stand-in name for the Compose UI Offset.
package geometry

typealias Offset = androidx.compose.ui.geometry.Offset
