// Stand-in for the app's roof-specification and iron-grid nodes (outside this part; Compose is not served): each records its call.
package roofing

import androidx.compose.runtime.Composer
import functions.ZeroArgFunction
import irongrid.IronGridNode
import layout.LayoutModifier
import specs.RoofSpecification

object RoofNodes {
    fun AddRoofSpecificationsButton(spec: RoofSpecification, other: RoofSpecification, modifier: LayoutModifier, composer: Composer, flags: Int) =
        composer.record("AddRoofSpecificationsButton", spec, other, modifier, flags)

    fun AddIronGridNodePicture(node: IronGridNode, other: IronGridNode, onClick: ZeroArgFunction, composer: Composer, flags: Int) =
        composer.record("AddIronGridNodePicture", node, other, onClick, flags)
}
