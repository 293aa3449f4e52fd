package U9

import android.content.Intent
import ca.T_2

class D_2(val e_3: T_2)

class H1_2(val d: T_2)

class P1_2(val b: T_2)

class F_2(val b: List<Item>) {
    class Item(val e: String?, val v: Any?)
}

class O_2(val p: Mode) {
    enum class Mode { Automatic, Never, Full }
}

class a0_2 {
    var result: Intent? = null
}

object c0_2 {
    @JvmStatic
    fun b(element: a0_2, data: Intent) { element.result = data }
}
