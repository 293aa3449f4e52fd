package sheets

import androidx.compose.runtime.Composer
import footer.FooterModel

class SheetModel

object SheetContent {
    fun renderBody(model: SheetModel, composer: Composer, flags: Int) = composer.record("sheetBody", model, flags)
    fun renderFooter(model: FooterModel, composer: Composer, flags: Int) = composer.record("sheetFooter", model, flags)
}
