// Stand-in for image-loading composables (Compose is not served): each records its call.
package image

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

object ImageComposables {
    @JvmStatic fun h(model: Any?, transform: Any?, modifier: Modifier, composer: Composer, flags: Int) =
        composer.record("ImageComposables.h", model, transform, modifier, flags)
    @JvmStatic fun e(content: Any?, alignment: Any?, transform: Any?, composer: Composer, flags: Int) =
        composer.record("ImageComposables.e", content, alignment, transform, flags)
}
