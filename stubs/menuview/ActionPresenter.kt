// Stand-in for the AppCompat action menu presenter and its callbacks (the AAR is not served).
package menuview

import android.view.MenuItem
import menu.MenuEntry
import menu.MenuModel
import menu.PresenterCallback

interface MenuCallback {
    fun onMenuItemSelected(menu: MenuModel, item: MenuItem): Boolean
    fun notifyMenuUpdated(menu: MenuModel)
}

interface HoverListener {
    fun scheduleRemoval(menu: MenuModel, item: MenuEntry)
    fun cancelPendingRemoval(menu: MenuModel, item: MenuEntry)
}

class ActionPresenter(var menu: MenuModel? = null, var callback: PresenterCallback? = null) {
    var overflowShowing = false

    fun isOverflowMenuShowing(): Boolean = overflowShowing
}
