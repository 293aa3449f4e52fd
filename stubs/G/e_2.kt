// Stand-in for the Compose lazy-list scope (Compose is not served): records the items it is given.
package G

import composables.ComposableContent

interface e_2 {
    class Item(val key: Any?, val contentType: Any?, val content: Any)

    val items: MutableList<Item>

    fun c(count: Int, key: ((Int) -> Any?)?, contentType: (Int) -> Any?, itemContent: ComposableContent) {
        for (i in 0 until count) items += Item(key?.invoke(i), contentType(i), ItemContent(itemContent, i))
    }

    class ItemContent(val content: ComposableContent, val index: Int)

    companion object {
        @JvmStatic fun b(scope: e_2, key: Any?, content: Any, mask: Int) =
            scope.a(if (mask and 1 != 0) null else key, content)
        @JvmStatic fun d(scope: e_2, content: Any) = scope.a(null, content)
    }

    fun a(key: Any?, content: Any, contentType: Any? = null) { items += Item(key, contentType, content) }
}

class LazyListScope : e_2 { override val items = mutableListOf<e_2.Item>() }
