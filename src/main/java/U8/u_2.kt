package U8

class u_2(val value: Int)
