package tokens

data class AccountToken(val id: String, val type: String?, val created: Long, val livemode: Boolean, val used: Boolean)
