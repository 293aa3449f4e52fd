package U9

class G1_2
