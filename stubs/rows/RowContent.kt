// Stand-in for the app's header, detail and list composables (outside this part; Compose is not served): each records its call.
package rows

import androidx.compose.runtime.Composer
import details.DetailModel
import headers.HeaderModel
import lists.ListModel

object RowContent {
    fun renderHeader(model: HeaderModel, composer: Composer, flags: Int) = composer.record("header", model, flags)
    fun renderDetail(model: DetailModel, composer: Composer, flags: Int) = composer.record("detail", model, flags)
}

object ListContent {
    fun render(model: ListModel, composer: Composer, flags: Int) = composer.record("list", model, flags)
}
