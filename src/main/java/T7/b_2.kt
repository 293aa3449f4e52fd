package T7

class b_2
