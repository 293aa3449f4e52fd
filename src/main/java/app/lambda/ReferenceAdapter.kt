/*
 * Runs one of many actions on a bound receiver, chosen by caseIndex. Each case casts the receiver
 * to the type it expects, so a caseIndex paired with the wrong receiver throws ClassCastException.
 * Most cases forward to a view model, controller or activity: they navigate, launch a coroutine in
 * viewModelScope, run a coroutine through AsyncExecution with a StateReducer, change state, or
 * call h on a form activity and finish it. Any index above 28 behaves like 28.
 */
package app.lambda

import app.stripe.dispatch.InstitutionPickerCoroutine
import app.stripe.dispatch.InstitutionPickerViewModel
import app.stripe.dispatch.StateTransform

import app.dordevik.accounts.AccountSelectionCoroutine
import app.dordevik.accounts.AccountSelectionViewModel

import paymentcore.LinkSignupPayload

import manualentry.ManualEntryCoroutine
import manualentry.ManualEntryViewModel

import reset.ResetCoroutine
import reset.ResetViewModel

import linkaccount.LinkAccountContinueCoroutine
import linkaccount.LinkAccountSelectCoroutine
import linkaccount.LinkAccountSelection
import linkaccount.LinkAccountState
import linkaccount.LinkAccountViewModel

import linksignup.LinkSignupCoroutine
import linksignup.LinkSignupState
import linksignup.LinkSignupViewModel

import analytics.ClickEvent

import accountupdate.AccountUpdateViewModel

import exit.ExitViewModel

import verification.VerificationAction
import verification.VerificationProgress
import verification.VerificationState
import verification.VerificationStep
import verification.VerificationViewModel

import navigation.NavigationActions
import navigation.PaneBehavior
import navigation.PrimaryDestination
import navigation.RouteBuilder
import navigation.SecondaryDestination

import form.FormCancelledResult
import form.FormCompletedResult
import form.FormInteractor

import manage.ManageInteractor
import manage.ManageNavigationEvent
import manage.ManageNavigator

import core.AsyncExecution
import core.AsyncLoading
import core.HostBackCoroutine
import core.HostCloseCoroutine
import core.HostViewModel

import state.HostState

import androidx.lifecycle.viewModelScope

import com.stripe.android.financialconnections.model.FinancialConnectionsSessionManifest
import com.stripe.android.paymentelement.embedded.form.FormActivity

import dialog.DialogController

import config.SheetController

import selection.SelectionController
import selection.SelectionUpdate

import confirmation.ConfirmationArgs

import common.CommonConfiguration

import mapping.ConfirmationOptionMapper

import paymentselection.PaymentSelection

import backstack.BackStackHandler

import kotlin.jvm.internal.FunctionReferenceImpl

import kotlinx.coroutines.launch

/**
 * Bound function reference whose target is chosen by [caseIndex].
 */
class ReferenceAdapter(
    arity: Int,
    receiver: Any?,
    owner: Class<*>?,
    name: String?,
    signature: String?,
    flags: Int,
    @JvmField val caseIndex: Int
) : FunctionReferenceImpl(
    arity,
    receiver,
    owner,
    name,
    signature,
    flags
),
    () -> Any? {
    /**
     * Returns nothing, so every case acts only through its receiver: its state, navigation,
     * coroutines or handlers.
     */
    override fun invoke() {
        val cancelledResult = FormCancelledResult.INSTANCE
        when (caseIndex) {
            0 -> {
                val controller = receiver as SelectionController
                val editing = controller.isEditing
                val canEdit = controller.canEdit()
                val processing = controller.isProcessing
                // Dispatches a SelectionUpdate with 0 first, followed by the editing, can-edit and
                // processing flags read from the controller at call time.
                controller.dispatch(SelectionUpdate(0, editing, canEdit, processing))
            }

            1 -> {
                val viewModel = receiver as InstitutionPickerViewModel
                // Navigates to a route built from the primary destination and the picker's
                // INITIAL_PANE.
                val route = RouteBuilder.routeFor(PrimaryDestination.INSTANCE, InstitutionPickerViewModel.INITIAL_PANE)
                NavigationActions.navigateTo(viewModel.navigationManager, route, null, 6)
            }

            2 -> {
                val viewModel = receiver as InstitutionPickerViewModel
                // The coroutine runs in viewModelScope, so it is cancelled along with the view
                // model, and this call returns without waiting for it.
                viewModel.viewModelScope.launch(block = InstitutionPickerCoroutine(viewModel, null))
            }

            3 -> (receiver as SheetController).close()
            4 -> {
                val viewModel = receiver as AccountSelectionViewModel
                // Runs the account-selection coroutine through AsyncExecution together with
                // StateReducer(4).
                AsyncExecution.execute(viewModel, AccountSelectionCoroutine(viewModel, null), StateReducer(4))
            }

            5 -> {
                val viewModel = receiver as ManualEntryViewModel
                // Submits the manual entry fields as they stand.
                AsyncExecution.execute(viewModel, ManualEntryCoroutine(viewModel, null), StateReducer(13))
            }

            6 -> {
                // Fills in test account details, then submits them.
                val viewModel = receiver as ManualEntryViewModel
                viewModel.routingNumber.value = "110000000"
                viewModel.accountNumber.value = "000123456789"
                viewModel.accountNumberConfirmation.value = "000123456789"
                // Uses the same coroutine and StateReducer(13) as case 5, so the two cases differ
                // only in the field values set just above.
                AsyncExecution.execute(viewModel, ManualEntryCoroutine(viewModel, null), StateReducer(13))
            }

            7 -> {
                val viewModel = receiver as ResetViewModel
                // Launches the reset coroutine without waiting for it.
                viewModel.viewModelScope.launch(block = ResetCoroutine(viewModel, null))
            }

            8 -> {
                val viewModel = receiver as LinkAccountViewModel
                // A finished state signals completion directly and runs no coroutine; otherwise
                // the continue coroutine runs with StateReducer(20).
                if ((viewModel.stateFlow.value as LinkAccountState).isFinished) {
                    viewModel.completionHandler.complete()
                } else {
                    AsyncExecution.execute(viewModel, LinkAccountContinueCoroutine(viewModel, null), StateReducer(20))
                }
            }

            9 -> {
                val viewModel = receiver as LinkAccountViewModel
                // getOrNull yields null when no account is selected, and then this action does
                // nothing.
                val selection =
                    (viewModel.stateFlow.value as LinkAccountState).selectedAccount.getOrNull() as LinkAccountSelection?
                if (selection != null) {
                    AsyncExecution.execute(viewModel, LinkAccountSelectCoroutine(viewModel, selection, null), StateReducer(18))
                }
            }

            10 -> {
                val viewModel = receiver as LinkSignupViewModel
                val state = viewModel.stateFlow.value as LinkSignupState
                val pane = viewModel.currentPane()
                // The click is tracked before the branch, so it is recorded whether signup is
                // skipped or started.
                val event = ClickEvent("click.save_to_link", pane)
                viewModel.eventTracker.track(event)
                val payload = state.payload.getOrNull() as LinkSignupPayload?
                if (payload != null && payload.isReturning) {
                    viewModel.signupRouter.skip()
                } else {
                    AsyncExecution.execute(viewModel, LinkSignupCoroutine(viewModel, null), StateReducer(24))
                }
            }

            11 -> {
                val viewModel = receiver as AccountUpdateViewModel
                // Navigates to a route built from the secondary destination and
                // AccountUpdateViewModel.PANE.
                val route = RouteBuilder.routeFor(SecondaryDestination.INSTANCE, AccountUpdateViewModel.PANE)
                NavigationActions.navigateTo(viewModel.navigationManager, route, null, 6)
            }

            // Exits at once through the view model's exitHandler, while case 13 only applies
            // StateTransform(24).
            12 -> (receiver as ExitViewModel).exitHandler.exit()
            13 -> (receiver as ExitViewModel).setState(StateTransform(24))
            14 -> {
                val viewModel = receiver as VerificationViewModel
                // Atomically moves the state to the authenticating step.
                do {
                    // Retries until compareAndSet succeeds against the value read in the same
                    // pass, so an update that lands in between is never overwritten. The new state
                    // wraps an AUTHENTICATING progress in AsyncLoading.
                    val stateFlow = viewModel.mutableState
                    val current = stateFlow.value
                    val state = current as VerificationState
                    val progress = VerificationProgress(VerificationStep.AUTHENTICATING)
                } while (!stateFlow.compareAndSet(current, VerificationState.copyWith(state, null, null, AsyncLoading(progress), 23)))
                // VerificationAction 0 runs on the current session value only after the state
                // shows AUTHENTICATING; case 15 runs action 1 and leaves the state alone.
                VerificationAction(viewModel, 0).invoke(viewModel.sessionFlow.value)
            }

            15 -> {
                val viewModel = receiver as VerificationViewModel
                VerificationAction(viewModel, 1).invoke(viewModel.sessionFlow.value)
            }

            16 -> (receiver as VerificationViewModel).setState(StateTransform(25))
            17 -> {
                val activity = receiver as FormActivity
                // Calls h with the cancelled result before finishing the activity; case 18 does
                // the same, and case 20 passes a FormCompletedResult holding null.
                activity.h(cancelledResult)
                activity.finish()
            }

            18 -> {
                val activity = receiver as FormActivity
                activity.h(cancelledResult)
                activity.finish()
            }

            19 -> {
                val interactor = receiver as FormInteractor
                // An onClick on the primary button override replaces the normal flow; confirmation
                // below runs only when there is none.
                val overrideClick = interactor.primaryButtonOverride.onClick
                if (overrideClick != null) {
                    overrideClick.invoke()
                } else {
                    // No selection, or one that the mapper cannot turn into a confirmation option,
                    // leaves confirmationArgs null, and nothing is started.
                    val selection = interactor.selectionHolder.selection.value as PaymentSelection?
                    val confirmationArgs: ConfirmationArgs?
                    if (selection != null) {
                        val configuration = interactor.configuration
                        val paymentMethodOrder = configuration.paymentMethodOrder
                        val preferredNetworks = configuration.preferredNetworks
                        val cardBrandAcceptance = configuration.cardBrandAcceptance
                        val merchantDisplayName = configuration.merchantDisplayName
                        val customer = configuration.customer
                        val googlePay = configuration.googlePay
                        val defaultBillingDetails = configuration.defaultBillingDetails
                        val shippingDetails = configuration.shippingDetails
                        val allowsDelayedPaymentMethods = configuration.allowsDelayedPaymentMethods
                        val allowsPaymentMethodsRequiringShippingAddress =
                            configuration.allowsPaymentMethodsRequiringShippingAddress
                        val appearance = configuration.appearance
                        val allowsRemovalOfLastSavedPaymentMethod = configuration.allowsRemovalOfLastSavedPaymentMethod
                        val externalPaymentMethods = configuration.externalPaymentMethods
                        // Copies thirteen configuration fields into a CommonConfiguration in a
                        // different order from the reads: paymentMethodOrder goes ninth, and
                        // preferredNetworks and cardBrandAcceptance go last.
                        val commonConfiguration = CommonConfiguration(
                            merchantDisplayName,
                            customer,
                            googlePay,
                            defaultBillingDetails,
                            shippingDetails,
                            allowsDelayedPaymentMethods,
                            allowsPaymentMethodsRequiringShippingAddress,
                            appearance,
                            paymentMethodOrder,
                            allowsRemovalOfLastSavedPaymentMethod,
                            externalPaymentMethods,
                            preferredNetworks,
                            cardBrandAcceptance
                        )
                        val metadata = interactor.paymentMetadata
                        val linkState = metadata.linkState
                        // The link signup mode is passed only when the metadata has a link state;
                        // otherwise the mapper gets null.
                        val option = ConfirmationOptionMapper.toConfirmationOption(
                            selection,
                            commonConfiguration,
                            linkState?.signupMode
                        )
                        confirmationArgs = if (option != null) {
                            val billingCollection = configuration.billingDetailsCollectionConfiguration
                            val metadataShipping = metadata.shippingDetails
                            val intentDetails = metadata.intentDetails
                            val linkSettings = interactor.linkSettings
                            // Combines the metadata's intent and shipping details with the
                            // configuration's billing collection settings and the interactor's
                            // link settings.
                            ConfirmationArgs(intentDetails, option, billingCollection, linkSettings, metadataShipping)
                        } else {
                            null
                        }
                    } else {
                        confirmationArgs = null
                    }
                    if (confirmationArgs != null) {
                        interactor.confirmationHandler.start(confirmationArgs)
                    }
                }
            }

            20 -> {
                val activity = receiver as FormActivity
                activity.h(FormCompletedResult(null))
                activity.finish()
            }

            21 -> (receiver as SheetController).close()
            22 -> {
                val interactor = receiver as ManageInteractor
                // Only when no saved payment methods remain is the selection cleared and a CLOSE
                // event sent to the navigator; otherwise nothing happens.
                if ((interactor.paymentSheetState.customerState.savedPaymentMethods.invoke() as List<*>).isEmpty()) {
                    interactor.selectionUpdater.select(null)
                    (interactor.navigatorProvider.get() as ManageNavigator).handle(ManageNavigationEvent.CLOSE)
                }
            }

            23 -> {
                val viewModel = receiver as HostViewModel
                val pane = viewModel.currentPane.value as FinancialConnectionsSessionManifest.Pane
                val error = (viewModel.hostState.value as HostState).error
                // An existing error is handled first, and the pane then decides between closing
                // and going back only when there is no error.
                if (error != null) {
                    viewModel.handleError(error)
                } else if (PaneBehavior.of(pane).closesFlow) {
                    // For a closing pane, the close coroutine is launched and closeFlow is called
                    // right after, without waiting for that coroutine.
                    viewModel.viewModelScope.launch(block = HostCloseCoroutine(viewModel, pane, null))
                    HostViewModel.closeFlow(viewModel, null, null, 1)
                } else {
                    viewModel.viewModelScope.launch(block = HostBackCoroutine(viewModel, pane, null))
                }
            }

            // Cases 24 and 25 differ only in the flag passed to onCloseConfirmation.
            24 -> (receiver as HostViewModel).onCloseConfirmation(true)
            25 -> (receiver as HostViewModel).onCloseConfirmation(false)
            26 -> {
                val viewModel = receiver as HostViewModel
                // Calls closeFlow with the same arguments as case 23's closing path, but with no
                // error check or coroutine.
                HostViewModel.closeFlow(viewModel, null, null, 1)
            }

            27 -> (receiver as DialogController).dismiss()
            // Case 28 and any higher index both go back through the BackStackHandler.
            28 -> (receiver as BackStackHandler).goBack()
            else -> (receiver as BackStackHandler).goBack()
        }
    }
}
