// Stand-in for the Compose lazy-list scope (Compose is not served): records the items it is given.
package androidx.compose.foundation.lazy

import composables.ComposableContent

class LazyListScope {
    class Item(val key: Any?, val contentType: Any?, val content: Any)

    class ItemContent(val content: ComposableContent, val index: Int)

    val items = mutableListOf<Item>()

    fun item(key: Any? = null, contentType: Any? = null, content: Any) { items += Item(key, contentType, content) }

    fun items(count: Int, key: ((Int) -> Any?)?, contentType: (Int) -> Any?, itemContent: ComposableContent) {
        for (i in 0 until count) items += Item(key?.invoke(i), contentType(i), ItemContent(itemContent, i))
    }
}
