// Stand-in for the serialization library's JSON element.
package Pc

open class n_2(val content: Any?)
