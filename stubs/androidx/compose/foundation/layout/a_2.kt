// Stand-in for the Compose padding and size modifiers (Compose is not served).
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier

data class PaddingModifier(val horizontal: Float, val vertical: Float) : Modifier

data class HeightModifier(val height: Float) : Modifier

object a_2 {
    fun l(m: Modifier, horizontal: Float, vertical: Float, mask: Int): Modifier =
        m.then(PaddingModifier(if (mask and 1 != 0) 0f else horizontal, if (mask and 2 != 0) 0f else vertical))
}

object c_2 {
    fun f(m: Modifier, size: Float): Modifier = m.then(HeightModifier(size))
}
