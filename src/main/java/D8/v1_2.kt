package D8

data class v1_2(@JvmField val e: String)

class g1_2
