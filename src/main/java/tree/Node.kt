/*
 * Tree node holding a value; child returns the node under a key, or null.
 */
package tree

class Node(val value: Any?, private val children: Map<String, Node> = emptyMap()) {
    fun child(key: String): Node? = children[key]
}
