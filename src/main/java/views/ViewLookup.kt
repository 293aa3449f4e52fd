package views

import android.view.View
import android.view.ViewGroup

object ViewLookup {
    /** Finds the descendant of [root] with [id], not looking at [root] itself. */
    fun findChild(root: View, id: Int): View? {
        if (root !is ViewGroup) return null
        for (i in 0 until root.childCount) {
            val child = root.getChildAt(i)
            val found = if (child.id == id) child else findChild(child, id)
            if (found != null) return found
        }
        return null
    }
}
