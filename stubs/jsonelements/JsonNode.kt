// Stand-in for the serialization library's JSON element.
package jsonelements

open class JsonNode(val content: Any?)
