package app.embedded.state

data class EmbeddedState(val selection: Any?)
