package y8

class a_2
