package app.dordevik.accounts

data class OpenUrlEffect(val url: String, val id: Long)
