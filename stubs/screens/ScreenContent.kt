// Stand-in for the app's room-type, update, product-detail and roof-type screens and rows (outside this part; Compose is not served): each records its call.
package screens

import androidx.compose.runtime.Composer
import forms.RoofTypeForm
import functions.OneArgFunction
import functions.ZeroArgFunction
import layout.LayoutModifier
import productdetails.ProductDetails
import rooftypes.RoofTypeOptions
import rooms.RoomTypeState
import rows.RowAction
import rows.RowValue
import styling.CardStyle
import updates.UpdateState

class ScreenContent {
    companion object {
        fun AddRoomTypeScreen(state: RoomTypeState, text: String, onClick: ZeroArgFunction, composer: Composer, flags: Int) =
            composer.record("AddRoomTypeScreen", state, text, onClick, flags)

        fun LabeledValueRow(label: String, text: String, value: RowValue, composer: Composer, flags: Int) =
            composer.record("LabeledValueRow", label, text, value, flags)

        fun LabeledActionRow(label: String, text: String, action: RowAction, composer: Composer, flags: Int) =
            composer.record("LabeledActionRow", label, text, action, flags)
    }
}

object UpdateScreens {
    fun HeaderSection(title: String, modifier: LayoutModifier, content: ScreenContent, composer: Composer, flags: Int) =
        composer.record("HeaderSection", title, modifier, content, flags)

    fun UpdateScreen(state: UpdateState, onChange: OneArgFunction, onBack: ZeroArgFunction, composer: Composer, flags: Int) =
        composer.record("UpdateScreen", state, onChange, onBack, flags)
}

object DetailScreens {
    fun ProductDetailsInfoScreen(details: ProductDetails, onEdit: ZeroArgFunction, onBack: ZeroArgFunction, composer: Composer, flags: Int) =
        composer.record("ProductDetailsInfoScreen", details, onEdit, onBack, flags)

    fun AddRoofTypeScreen(form: RoofTypeForm, options: RoofTypeOptions, style: CardStyle, composer: Composer, flags: Int) =
        composer.record("AddRoofTypeScreen", form, options, style, flags)

    fun MessageDialog(flags: Int, composer: Composer, message: String, onConfirm: ZeroArgFunction, onDismiss: ZeroArgFunction) =
        composer.record("MessageDialog", message, onConfirm, onDismiss, flags)
}
