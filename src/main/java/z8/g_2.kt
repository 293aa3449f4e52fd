package z8

class g_2
