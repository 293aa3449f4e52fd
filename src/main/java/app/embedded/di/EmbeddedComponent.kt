package app.embedded.di

import android.content.Context
import androidx.lifecycle.ViewModel
import app.confirmation.ConfirmationHandler
import app.core.Logger

data class EmbeddedConfiguration(val stripeIntent: Any?, val merchantName: String)

class EmbeddedStateHolder {
    var state: app.embedded.state.EmbeddedState? = null
}

class InteractorFactory(val configuration: EmbeddedConfiguration, val logger: Logger)

class EmbeddedViewModel(val confirmationHandler: ConfirmationHandler) : ViewModel()

class CardAccountRangeRepositoryFactory(val context: Context)

class EmbeddedComponent(
    val configuration: EmbeddedConfiguration,
    val stateHolderProvider: bb.a_2<EmbeddedStateHolder>,
    val interactorFactoryProvider: bb.a_2<InteractorFactory>,
    val viewModelProvider: bb.a_2<EmbeddedViewModel>,
    val cardAccountRangeRepositoryFactoryProvider: bb.a_2<CardAccountRangeRepositoryFactory>,
    val loggerProvider: bb.a_2<Logger>,
)
