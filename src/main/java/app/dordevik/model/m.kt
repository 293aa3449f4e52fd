package app.dordevik.model

open class m

open class v_2
