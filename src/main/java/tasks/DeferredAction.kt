/*
 * When run, closes the next showing menu if there is one, then performs the item's action only for
 * an enabled item that has a submenu.
 */
package tasks

import menu.MenuEntry
import menu.MenuModel
import menu.ShowingMenu

class DeferredAction(
    val owner: Any?, val next: ShowingMenu?, val item: MenuEntry, val menu: MenuModel, val kind: Int
) : Runnable {
    override fun run() {
        next?.menu?.close(false)
        if (item.isEnabled && item.subMenu != null) {
            menu.performItemAction(item, 0)
        }
    }
}
