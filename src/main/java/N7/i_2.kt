package N7

import A.Z_2

object i_2 : Z_2 {
    @JvmField val a: Z_2 = this
}
