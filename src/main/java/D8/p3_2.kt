package D8

class p3_2(val text: String)
