package app.dordevik.model

class ItemView
