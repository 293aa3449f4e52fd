// Stand-in for the RecyclerView layout manager's bounds-check pieces (the AAR is not served).
package recycler

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup

interface BoundsCallback {
    fun getChildCount(): Int
    fun getChildAt(i: Int): View?
    fun getDecoratedLeft(view: View): Int
    fun getDecoratedRight(view: View): Int
    fun getScrollRange(): Int
}

class ListLayout(val width: Int, private val paddingRight: Int) {
    val children = ArrayList<View>()

    fun childCount(): Int = children.size
    fun rightPadding(): Int = paddingRight
    fun childAt(i: Int): View? = children.getOrNull(i)
}

class ItemLayoutParams(width: Int, height: Int) : ViewGroup.MarginLayoutParams(width, height) {
    val decorInsets = Rect()
}
