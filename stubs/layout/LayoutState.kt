// Stand-in for a Compose lazy-layout state (the foundation AAR is not served): its counter is the first visible item.
package layout

class LayoutCounter(var value: Int = 0) {
    fun currentValue(): Int = value
}

class LayoutState(val counter: LayoutCounter = LayoutCounter())
