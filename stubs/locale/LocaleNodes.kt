// Stand-in for the app's change-locale node (outside this part; Compose is not served): it records its call.
package locale

import androidx.compose.runtime.Composer
import functions.ZeroArgFunction
import localization.LocaleState

object LocaleNodes {
    fun ChangeLocaleNode(state: LocaleState, onChange: ZeroArgFunction, onDismiss: ZeroArgFunction, composer: Composer, flags: Int) =
        composer.record("ChangeLocaleNode", state, onChange, onDismiss, flags)
}
