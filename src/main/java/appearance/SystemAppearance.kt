/*
 * Reports whether night mode is on. It reads uiMode from the configuration of the composition's
 * current view, or from the system resources when there is no view.
 */
package appearance

import android.content.res.Configuration
import android.content.res.Resources
import android.view.View
import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.LocalView

object SystemAppearance {
    fun isDarkTheme(composer: Composer): Boolean {
        val configuration = (composer.consume(LocalView) as? View)?.resources?.configuration ?: Resources.getSystem().configuration
        // Only the night bits are compared, so both UI_MODE_NIGHT_NO and UI_MODE_NIGHT_UNDEFINED
        // give false.
        return configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
    }
}
