// Stand-in for the Compose padding and size modifiers (Compose is not served).
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier

data class PaddingModifier(val horizontal: Float, val vertical: Float) : Modifier

data class HeightModifier(val height: Float) : Modifier

fun Modifier.padding(horizontal: Float = 0f, vertical: Float = 0f): Modifier = then(PaddingModifier(horizontal, vertical))

fun Modifier.height(height: Float): Modifier = then(HeightModifier(height))
