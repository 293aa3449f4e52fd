// Stand-in for the app's smart-collection token node and AI buttons (outside this part; Compose is not served): each records its call.
package smartcollections

import androidx.compose.runtime.Composer
import aibuttons.AiButtonsState
import functions.OneArgFunction
import functions.ZeroArgFunction
import tokens.SmartCollectionToken

object SmartCollectionNodes {
    fun CreateSmartCollectionTokenNode(token: SmartCollectionToken, onCreate: OneArgFunction, onChange: OneArgFunction, composer: Composer, flags: Int) =
        composer.record("CreateSmartCollectionTokenNode", token, onCreate, onChange, flags)

    fun AIButtonsFactory(state: AiButtonsState, onClick: ZeroArgFunction, onSelect: OneArgFunction, composer: Composer, flags: Int) =
        composer.record("AIButtonsFactory", state, onClick, onSelect, flags)
}
