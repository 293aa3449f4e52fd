package spacing

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

object Spacers {
    fun spacer(composer: Composer, modifier: Modifier) = composer.record("spacer", modifier)
}
