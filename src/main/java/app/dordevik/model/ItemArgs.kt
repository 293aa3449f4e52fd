package app.dordevik.model

class ItemArgs
