package Y8

class m(val v: P7.V0_2)

class n_2(val message: D8.p3_2, val m: m, val extra: Any?)
