package U9

class S1_2
