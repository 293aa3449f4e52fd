package P7

class V0_2
