// Stand-in for the Compose UI host-view local (Compose is not served).
package androidx.compose.ui.platform

import runtime.LocalKey

val LocalView = LocalKey(null)
