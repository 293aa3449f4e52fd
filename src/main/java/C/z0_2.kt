package C

class z0_2
