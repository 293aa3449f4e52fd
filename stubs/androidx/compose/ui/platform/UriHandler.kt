// Stand-in for Compose UI's UriHandler (the AAR is not served).
package androidx.compose.ui.platform

interface UriHandler { fun openUri(uri: String) }
