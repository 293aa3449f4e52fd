// Stand-in for the Compose keyboard action scope (Compose is not served).
package androidx.compose.foundation.text

interface KeyboardActionScope
