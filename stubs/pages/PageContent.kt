// Stand-in for the app's page composable (outside this part; Compose is not served): it records its call.
package pages

import androidx.compose.runtime.Composer
import pagemodel.PageModel

object PageContent {
    fun render(model: PageModel, composer: Composer, flags: Int) = composer.record("page", model, flags)
}
