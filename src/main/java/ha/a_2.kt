package ha

data class a_2(val value: String?, val isComplete: Boolean)
