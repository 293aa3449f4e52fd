// Stand-in for the Fragment library's menu provider of a fragment host (the AAR is not served).
package androidx.fragment.app

import compat.MenuItemProvider
import menu.MenuModel

class HostMenuProvider(@JvmField val host: Target) : MenuItemProvider {
    interface Target {
        fun onPrepareMenu(menu: MenuModel)
    }
}
