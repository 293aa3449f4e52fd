// Stand-in for the app's carousel, smart-collection and theme composables (outside this part; Compose is not served): each records its call.
package carousel

import androidx.compose.runtime.Composer
import app.action.CarouselGenerationModel
import collectionlist.SmartCollections
import functions.ZeroArgFunction
import layout.LayoutModifier
import theme.ThemeColors

object CarouselNodes {
    fun ProductCardCarouselGenerationDialog(model: CarouselGenerationModel, onGenerate: ZeroArgFunction, onDismiss: ZeroArgFunction, composer: Composer, flags: Int) =
        composer.record("ProductCardCarouselGenerationDialog", model, onGenerate, onDismiss, flags)

    fun ShowSmartCollectionsNode(collections: SmartCollections, onOpen: ZeroArgFunction, onDismiss: ZeroArgFunction, composer: Composer, flags: Int) =
        composer.record("ShowSmartCollectionsNode", collections, onOpen, onDismiss, flags)

    fun ThemedContent(flags: Int, composer: Composer, colors: ThemeColors, other: ThemeColors, modifier: LayoutModifier) =
        composer.record("ThemedContent", colors, other, modifier, flags)
}
