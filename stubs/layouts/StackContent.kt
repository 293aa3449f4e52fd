// Stand-in for the app's stack and frame composables (outside this part; Compose is not served): each records its call.
package layouts

import androidx.compose.runtime.Composer
import framemodel.FrameModel
import stackmodel.StackModel

object StackContent {
    fun render(model: StackModel, composer: Composer, flags: Int) = composer.record("stack", model, flags)
}

object FrameContent {
    fun render(model: FrameModel, composer: Composer, flags: Int) = composer.record("frame", model, flags)
}
