package app.consent

sealed interface ConsentBehavior

object ConsentDisabled : ConsentBehavior

data class ConsentEnabled(val isSaveChecked: Boolean) : ConsentBehavior
