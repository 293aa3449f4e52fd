package app.dordevik.model

class ItemLayout
