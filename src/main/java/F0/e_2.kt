package F0

class e_2(val code: Int) : RuntimeException("Unexpected branch ($code)")
