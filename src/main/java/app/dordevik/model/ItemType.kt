package app.dordevik.model

data class ItemType(@JvmField val key: String)
