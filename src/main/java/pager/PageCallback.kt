/*
 * Declares callbacks for child detach, window change and scroll, plus an empty PageFragment.
 */
package pager

interface PageCallback {
    fun onChildDetached(i: Int)
    fun onWindowChanged(i: Int)
    fun onScrolled(i: Int, f: Float)
}

class PageFragment
