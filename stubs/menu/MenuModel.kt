// Stand-in for the AppCompat menu builder internals (the AAR is not served).
package menu

import android.os.Handler

interface PresenterCallback {
    fun handleNestedMenu(menu: MenuModel): Boolean
    fun dispatchMenuClosed(menu: MenuModel, closeAll: Boolean)
}

interface MenuStateCallback {
    fun getOwnerPackage(): descriptors.PackageEntity
}

open class MenuModel {
    val presenters = ArrayList<PresenterCallback>()
    var isOpen = true

    open fun rootMenu(): MenuModel = this

    fun close(closeAll: Boolean) {
        isOpen = false
        for (p in presenters) p.dispatchMenuClosed(this, closeAll)
    }

    /**
     * Only opens a submenu here; AppCompat's MenuBuilder also invokes the item and may close the
     * menu.
     */
    fun performItemAction(item: MenuEntry, flags: Int): Boolean {
        val sub = item.subMenu ?: return false
        if (!item.isEnabled) return false
        sub.isOpen = true
        return presenters.any { it.handleNestedMenu(sub) }
    }
}

class SubMenuModel(val parentMenu: MenuModel) : MenuModel() {
    override fun rootMenu(): MenuModel = parentMenu.rootMenu()
}

class MenuEntry(val subMenu: SubMenuModel? = null, var isEnabled: Boolean = true)

class ShowingMenu(val menu: MenuModel)

class CascadingPopup(val handler: Handler) {
    val showingMenus = ArrayList<ShowingMenu>()
}
