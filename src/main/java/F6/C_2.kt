package F6

class C_2(val host: na.a_2)
