package V9

import android.content.Context

object d_2 {
    class Bound(val first: Context, val second: Context)

    @JvmStatic
    fun b(first: Context, second: Context): Any? = Bound(first, second)
}
