package app.consent

sealed interface ConsentBehavior

object ConsentDisabled : ConsentBehavior
