// Stand-in for the app's sheet body and footer composables and its sheet model (outside this part; Compose is not served): each records its call.
package sheets

import androidx.compose.runtime.Composer
import footer.FooterModel

class SheetModel

object SheetContent {
    fun renderBody(model: SheetModel, composer: Composer, flags: Int) = composer.record("sheetBody", model, flags)
    fun renderFooter(model: FooterModel, composer: Composer, flags: Int) = composer.record("sheetFooter", model, flags)
}
