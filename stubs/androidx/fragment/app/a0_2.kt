// Stand-in for the Fragment library's menu provider of a fragment host (the AAR is not served).
package androidx.fragment.app

import compat.MenuItemProvider
import menu.MenuModel

class a0_2(@JvmField val a: Target) : MenuItemProvider {
    interface Target {
        fun t(menu: MenuModel)
    }
}
