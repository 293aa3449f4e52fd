package D8

class r_2
