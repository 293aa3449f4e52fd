/*
 * Declares content and menu access interfaces and a platform helper that holds a kind and a
 * target. The companion turns network capabilities into connection-type names, and the modern
 * subclass adds a changeable host view.
 */
package compat

import android.content.ClipData
import android.net.NetworkCapabilities
import android.view.ContentInfo
import android.view.View

interface ContentInfoAccess {
    fun getFlags2(): Int
    fun getContentInfo(): ContentInfo?
    fun getClip2(): ClipData?
    fun getSource2(): Int
}

interface MenuItemProvider

open class PlatformImpl(@JvmField val kind: Int, @JvmField val target: Any?) {
    companion object {
        @JvmStatic
        fun connectionTypes(caps: NetworkCapabilities?): List<String> {
            // Checks only transports 0 to 10, in ascending constant order, and maps unknown ones
            // to other. distinct then merges repeated names, so two unknown transports give a
            // single other. Wi-Fi plus VPN gives wifi and then vpn.
            val types = (0..10).filter { caps != null && caps.hasTransport(it) }.map {
                when (it) {
                    NetworkCapabilities.TRANSPORT_WIFI -> "wifi"
                    NetworkCapabilities.TRANSPORT_ETHERNET -> "ethernet"
                    NetworkCapabilities.TRANSPORT_VPN -> "vpn"
                    NetworkCapabilities.TRANSPORT_CELLULAR -> "mobile"
                    NetworkCapabilities.TRANSPORT_BLUETOOTH -> "bluetooth"
                    else -> "other"
                }
            }.distinct()
            // Null capabilities, or no matching transport, give a list holding only none.
            return types.ifEmpty { listOf("none") }
        }
    }
}

class ModernPlatformImpl(kind: Int, view: View) : PlatformImpl(kind, view) {
    /**
     * Starts null until it is set.
     */
    var hostView: View? = null
}
