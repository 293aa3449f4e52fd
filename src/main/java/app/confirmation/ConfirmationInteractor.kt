package app.confirmation

import app.core.Logger
import app.embedded.di.EmbeddedConfiguration

class ConfirmationHandler

class ConfirmationInteractor(val configuration: EmbeddedConfiguration, val logger: Logger, val confirmationHandler: ConfirmationHandler)
