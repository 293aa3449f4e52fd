/*
 * Searches root's children and their subtrees for an id, never root itself; a non-group root
 * yields null.
 */
package viewbind

import android.view.View
import android.view.ViewGroup

object ViewFinder {
    fun find(root: View, id: Int): View? {
        if (root !is ViewGroup) return null
        for (i in 0 until root.childCount) root.getChildAt(i).findViewById<View>(id)?.let { return it }
        return null
    }
}
