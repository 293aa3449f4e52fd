// Stand-in for the Compose text-selection colours local (Compose is not served).
package textselection

import runtime.LocalKey

object SelectionLocals {
    @JvmField val LOCAL_SELECTION_COLORS = LocalKey(null)
}
