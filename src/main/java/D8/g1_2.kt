package D8

class g1_2
