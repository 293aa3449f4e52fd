// Stand-in for the Compose text brush span (Compose is not served).
package spans

import android.graphics.Shader
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import geometry.Size

fun interface ShaderBrush { fun createShader(packedSize: Long): Shader? }

class ShaderSpan(val brush: ShaderBrush) {
    val sizeState: MutableState<Size> = mutableStateOf(Size(Size.UNSPECIFIED))
}
