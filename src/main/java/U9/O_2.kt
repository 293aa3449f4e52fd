package U9

import android.content.Intent
import elements.FieldIdentifier

class D_2(val identifier: FieldIdentifier)

class H1_2(val identifier: FieldIdentifier)

class P1_2(val identifier: FieldIdentifier)

class F_2(val items: List<Item>) {
    class Item(val id: String?, val value: Any?)
}

class O_2(val collectionMode: Mode) {
    enum class Mode { Automatic, Never, Full }
}

class a0_2 {
    var result: Intent? = null
}

object c0_2 {
    @JvmStatic
    fun b(element: a0_2, data: Intent) { element.result = data }
}
