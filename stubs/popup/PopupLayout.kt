// Stand-in for the Compose UI popup layout (Compose is not served).
package popup

class PopupLayout {
    var parentLayoutCoordinates: Any? = null
    var popupContentSize: Long? = null

    companion object {
        @JvmStatic
        fun parentCoordinates(layout: PopupLayout): Any? = layout.parentLayoutCoordinates
    }
}
