// Stand-in for the serialization library's JSON tree encoder: child nodes are stored under the current tag.
package jsonelements

class JsonTreeWriter {
    @JvmField val tagStack = ArrayList<String>()
    val content = LinkedHashMap<String, JsonNode>()
    fun putElement(element: JsonNode, key: String) { content[key] = element }
}
