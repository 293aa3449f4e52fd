package a7

class c_2
