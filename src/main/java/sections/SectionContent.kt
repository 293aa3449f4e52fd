package sections

import androidx.compose.runtime.Composer
import session.SessionSection

object SectionContent {
    fun render(model: SessionSection, composer: Composer, flags: Int) = composer.record("section", model, flags)
}
