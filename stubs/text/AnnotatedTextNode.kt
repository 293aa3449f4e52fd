// Stand-in for the Compose text modifier nodes (Compose is not served).
package text

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import modifier.ModifierNode

class AnnotatedTextNode : ModifierNode() {
    val substitution: MutableState<Any?> = mutableStateOf(null)
}

class SimpleTextNode : ModifierNode() {
    val substitution: MutableState<Any?> = mutableStateOf(null)
}
