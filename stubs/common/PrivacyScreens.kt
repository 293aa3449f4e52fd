// Stand-in for the app's data-privacy screen (outside this part; Compose is not served): it records its call.
package common

import androidx.compose.runtime.Composer
import privacy.PrivacyModel
import graphics.ImagePainter

object PrivacyScreens {
    fun DataPrivacyScreen(model: PrivacyModel, painter: ImagePainter, text: String, composer: Composer, flags: Int) =
        composer.record("DataPrivacyScreen", model, painter, text, flags)
}
