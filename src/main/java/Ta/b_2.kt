package Ta

class b_2(val value: Int)
