// Stand-in for the Compose lazy-list item scope (Compose is not served).
package androidx.compose.foundation.lazy

interface LazyItemScope
