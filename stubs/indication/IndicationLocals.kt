// Stand-in for the Compose foundation indication local (Compose is not served).
package indication

import runtime.LocalKey

object IndicationLocals {
    @JvmField val LOCAL_INDICATION = LocalKey(null)
}
