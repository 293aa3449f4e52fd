package app.embedded.di

import android.content.Context
import androidx.lifecycle.ViewModel
import app.confirmation.ConfirmationHandler
import app.core.Logger
import javax.inject.Provider

data class EmbeddedConfiguration(val stripeIntent: Any?, val merchantName: String)

class EmbeddedStateHolder {
    var state: app.embedded.state.EmbeddedState? = null
}

class InteractorFactory(val configuration: EmbeddedConfiguration, val logger: Logger)

class EmbeddedViewModel(val confirmationHandler: ConfirmationHandler) : ViewModel()

class CardAccountRangeRepositoryFactory(val context: Context)

class EmbeddedComponent(
    val configuration: EmbeddedConfiguration,
    val stateHolderProvider: Provider<EmbeddedStateHolder>,
    val interactorFactoryProvider: Provider<InteractorFactory>,
    val viewModelProvider: Provider<EmbeddedViewModel>,
    val cardAccountRangeRepositoryFactoryProvider: Provider<CardAccountRangeRepositoryFactory>,
    val loggerProvider: Provider<Logger>,
)
