// Stand-in for the app's section composable (outside this part; Compose is not served): it records its call.
package sections

import androidx.compose.runtime.Composer
import session.SessionSection

object SectionContent {
    fun render(model: SessionSection, composer: Composer, flags: Int) = composer.record("section", model, flags)
}
