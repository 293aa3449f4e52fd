// Stand-in for the serialization library's JSON tree encoder: child nodes are stored under the current tag.
package Qc

import Pc.n_2

class p_2 {
    @JvmField val e = ArrayList<String>()
    val content = LinkedHashMap<String, n_2>()
    fun N(element: n_2, key: String) { content[key] = element }
}
