package app.embedded.content

import app.confirmation.ConfirmationInteractor
import app.core.Logger
import app.embedded.di.EmbeddedConfiguration
import app.embedded.di.EmbeddedStateHolder
import app.embedded.state.EmbeddedState
import app.forms.FormElementsFactory

class EmbeddedInteractor(
    val configuration: EmbeddedConfiguration,
    val embeddedState: EmbeddedState,
    val stateHolder: EmbeddedStateHolder,
    val interactor: ConfirmationInteractor,
    val logger: Logger,
    val formElementsFactory: FormElementsFactory,
    val onResult: (Any?) -> Unit,
)
