// Stand-in for the AppCompat Toolbar's menu wiring (the AAR is not served).
package androidx.appcompat.widget

import compat.MenuItemProvider
import menu.MenuModel
import menuview.ActionPresenter
import java.util.concurrent.CopyOnWriteArrayList

class Toolbar {
    class MenuViewRef {
        @JvmField var N: ActionPresenter? = null
    }

    class MenuHostRef {
        val providers = CopyOnWriteArrayList<MenuItemProvider?>()
    }

    interface ModeCallback {
        fun F(menu: MenuModel)
    }

    @JvmField val e = MenuViewRef()
    @JvmField val d0 = MenuHostRef()
    @JvmField var l0: ModeCallback? = null
}
