/*
 * Packs many unrelated callbacks into one callable type: each instance stores three untyped
 * captured values and an integer selector, and invoke casts those values, and its argument, to
 * whatever the chosen branch needs. Branches write URL view effects into view model state, resolve
 * taps on annotated text, filter and order saved payment methods, fill lazy lists, route menu
 * items, or build launchers, repositories and interactors. Callers must pair each selector with
 * values of the matching types. Branches that only act return Unit, and building branches return
 * the object they create.
 */
package app.dordevik.accounts

import android.content.Context
import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistryOwner
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import app.addresselement.AddressLauncherResult
import app.addresselement.AddressResultCoroutine
import app.bankaccount.BankAccountLauncher
import app.bankaccount.callbacks.BankAccountCallback
import app.bankaccount.callbacks.InstantDebitsCallback
import app.bankform.BankFormArguments
import app.bankform.BankFormViewModel
import app.bankform.IndexedKeyLambda
import app.bankform.LauncherDisposer
import app.confirmation.ConfirmationInteractor
import app.consent.ConsentDisabled
import app.core.Logger
import app.customersheet.CustomerSheetArgs
import app.customersheet.CustomerState
import app.defaults.Defaults
import app.embedded.content.EmbeddedInteractor
import app.embedded.di.EmbeddedComponent
import app.embedded.state.EmbeddedState
import app.dordevik.networked.NetworkedComposables
import app.dordevik.networked.NetworkedContent
import app.dordevik.networked.NetworkedState
import app.dordevik.networked.NetworkedUrlEffect
import app.dordevik.networked.NetworkedViewModel
import app.dordevik.partner.PartnerUrlEffect
import app.dordevik.partner.PartnerViewModel
import app.dordevik.picker.PickerUrlEffect
import app.dordevik.picker.PickerViewModel
import app.forms.AcceptAllBrands
import app.forms.AcceptedBrands
import app.forms.BrandCategory
import app.forms.FormElementsFactory
import app.forms.FormFieldState
import app.forms.RejectedBrands
import app.forms.lambdas.FieldLambda
import app.forms.lambdas.FormLambda
import app.googlepay.GooglePayEnvironment
import app.googlepay.GooglePayLaunchers
import app.googlepay.GooglePayRepository
import app.googlepay.billing.BillingAddressFormat
import app.googlepay.billing.BillingAddressParameters
import app.googlepay.options.GooglePayOptions
import app.menu.MenuItem
import app.menu.items.PrimaryItem
import app.menu.items.SecondaryItem
import app.menu.items.TertiaryItem
import app.metadata.BillingConfig
import app.metadata.BrandFilter
import app.metadata.DefaultBillingDetails
import app.metadata.PaymentMethodMetadata
import app.model.SavedPaymentMethod
import app.paymentlauncher.PaymentLauncher
import app.paymentlauncher.PaymentLauncherFactory
import app.payments.ConfigValueLambda
import app.paymentsheet.config.GooglePayConfig
import app.paymentsheet.ui.ContentLambda
import app.paymentsheet.ui.GooglePayCallbacks
import app.selection.SavedSelection
import app.shared.AddressNavigator
import app.ui.lambdas.IndexedKeyAdapter
import app.ui.lambdas.ItemContentLambda
import app.ui.lambdas.ListKeyLambda
import app.ui.lambdas.SortKeyLambda
import app.ui.rows.RowLambda
import app.ui.text.TextLambda
import app.util.ComparatorLambda
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.TaskCompletionSource
import com.stripe.android.payments.bankaccount.navigation.CollectBankAccountContract
import com.stripe.android.paymentsheet.addresselement.AddressElementActivity
import disposal.BackCallbackDisposer
import java.util.Date
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.TasksKt

/**
 * A single-argument callback whose behaviour is chosen by [selector];
 * the three captured values are interpreted differently for each case.
 */
class LambdaDispatcher(
    val owner: Any?,
    val dispatcherClosure: Any?,
    val altOwner: Any?,
    val selector: Int,
) : (Any?) -> Any? {
    /**
     * Every branch force-casts the stored values, and the argument where it uses one, so a type
     * mismatch throws ClassCastException when invoked, not when the dispatcher is built. Branches
     * 0, 1, 7, 10, 12, 13 and 15 ignore the argument. Any selector outside 0 to 16 falls to the
     * final branch.
     */
    override fun invoke(input: Any?): Any? {
        return when (selector) {
            // Writes an OpenUrlEffect holding the captured string into AccountsViewModel state;
            // update reruns its lambda if the state changes concurrently, so the copy starts from
            // the latest state and keeps its other fields.
            0 -> {
                // The Date is fixed when the dispatcher is built, so date.time is that creation
                // instant in milliseconds; two clicks a minute apart through the same instance
                // carry the same timestamp.
                val date = altOwner as Date
                (owner as AccountsViewModel).mutableState.update { state ->
                    state.copy(viewEffect = OpenUrlEffect(dispatcherClosure as String, date.time))
                }
                Unit
            }
            // Same state write as branch 0, but for PickerViewModel with a PickerUrlEffect.
            1 -> {
                val date = altOwner as Date
                (owner as PickerViewModel).mutableState.update { state ->
                    state.copy(viewEffect = PickerUrlEffect(dispatcherClosure as String, date.time))
                }
                Unit
            }
            // Builds a PaymentLauncher around the ActivityResultLauncher passed in; owner supplies
            // the DI component and altOwner the provider that both config wrappers are built on.
            2 -> {
                val hostActivityLauncher = input as ActivityResultLauncher<*>
                val configProvider = altOwner as Provider<*>
                val publishableKey = ConfigValueLambda(configProvider, 0)
                val accountId = ConfigValueLambda(configProvider, 1)
                val component = (owner as PaymentLauncherFactory).component
                // Both component values are fetched from their providers on each invocation; the
                // casts throw if a provider yields null or another type.
                val enableLogging = component.enableLogging.get() as Boolean
                val productUsage = component.productUsage.get() as Set<String>
                val statusBarColor = dispatcherClosure as Int?
                PaymentLauncher(
                    publishableKey,
                    accountId,
                    hostActivityLauncher,
                    statusBarColor,
                    true,
                    enableLogging,
                    productUsage
                )
            }
            // Tap handling for text: owner holds the latest layout, dispatcherClosure the
            // annotated text, altOwner the UriHandler. A null layout, as before the first layout
            // pass, makes the tap a no-op.
            3 -> {
                val offset = input as Offset
                val layoutResult = (owner as State<TextLayoutResult?>).value
                if (layoutResult != null) {
                    // The pixel offset becomes a character index and annotations of any tag
                    // spanning it are queried; only the first is examined, so if a non-URL
                    // annotation comes first at that index no link opens.
                    val position = layoutResult.getOffsetForPosition(offset)
                    val annotation = (dispatcherClosure as AnnotatedString)
                        .getStringAnnotations(position, position)
                        .firstOrNull()
                    if (annotation != null && annotation.tag == "URL") {
                        (altOwner as UriHandler).openUri(annotation.item)
                    }
                }
                Unit
            }
            // Like branch 3 with roles swapped: text in owner, layout in dispatcherClosure, and
            // the annotation's item string goes to the callback in altOwner.
            4 -> {
                val offset = input as Offset
                val layoutResult = (dispatcherClosure as State<TextLayoutResult?>).value
                if (layoutResult != null) {
                    val text = owner as AnnotatedString
                    val position = layoutResult.getOffsetForPosition(offset)
                    // Querying by the "clickable" tag means annotations with other tags at the
                    // same index cannot hide the clickable one.
                    val annotation = text.getStringAnnotations("clickable", position, position).firstOrNull()
                    if (annotation != null) {
                        (altOwner as (String) -> Unit).invoke(annotation.item)
                    }
                }
                Unit
            }
            // Customer sheet state reducer: owner is the new list of saved payment methods,
            // dispatcherClosure the method to select, altOwner the sheet arguments carrying the
            // brand acceptance rules.
            5 -> {
                val state = input as CustomerState
                val paymentMethods = owner as List<SavedPaymentMethod>
                // Matching by id takes the instance from the new list: if a method with id "a" is
                // present, the selection becomes a SavedSelection of that list element; otherwise
                // the current selection stays.
                val updated = paymentMethods.firstOrNull {
                    (dispatcherClosure as SavedPaymentMethod).id == it.id
                }
                val selection = if (updated != null) {
                    SavedSelection(updated, null, null)
                } else {
                    state.currentSelection
                }
                // Methods without a card always pass; only card methods are checked against the
                // acceptance rules.
                var visible = paymentMethods.filter { paymentMethod ->
                    val card = paymentMethod.card ?: return@filter true
                    val cardBrandAcceptance = (altOwner as CustomerSheetArgs).configuration.cardBrandAcceptance
                    // Maps the card brand to the category used by the acceptance rules.
                    val category = when (card.brand.ordinal) {
                        0 -> BrandCategory.Visa
                        1 -> BrandCategory.Mastercard
                        2 -> BrandCategory.Amex
                        // Ordinals 3 to 6 all fall into Discover; any ordinal from 7 upward gets
                        // no category.
                        3, 4, 5, 6 -> BrandCategory.Discover
                        else -> null
                    }
                    // A brand without a category is dropped under AcceptedBrands but kept under
                    // RejectedBrands: ordinal 7 with accepted [Visa] is filtered out, with
                    // rejected [Visa] it stays.
                    when (cardBrandAcceptance) {
                        is AcceptAllBrands -> true
                        is AcceptedBrands -> category != null && cardBrandAcceptance.brands.contains(category)
                        is RejectedBrands -> !(category != null && cardBrandAcceptance.brands.contains(category))
                    }
                }
                // Reordering happens only for a saved selection; any other selection type, or
                // null, keeps the filtered order.
                val saved = selection as? SavedSelection
                if (saved != null) {
                    val selected = saved.paymentMethod
                    visible = visible.sortedWith(ComparatorLambda(1, SortKeyLambda(14, selected)))
                }
                // The selection is written as resolved above, even if the brand filter removed
                // that method from the list.
                state.copy(paymentMethods = visible, currentSelection = selection)
            }
            // Builds a GooglePayRepository for the environment passed in; context, options and
            // logger come from the stored values, while the billing address parameters and both
            // boolean flags are fixed here.
            6 -> {
                val environment = input as GooglePayEnvironment
                val billingAddressParameters = BillingAddressParameters(false, BillingAddressFormat.Min, false)
                val context = owner as Context
                val options = dispatcherClosure as GooglePayOptions
                val logger = altOwner as Logger
                GooglePayRepository(context, environment, billingAddressParameters, true, true, options, logger)
            }
            // Registering with the lifecycle owner means the dispatcher only calls the callback
            // while that lifecycle is started and drops it once destroyed; the returned
            // BackCallbackDisposer holds the same callback.
            7 -> {
                val dispatcher = owner as OnBackPressedDispatcher
                val lifecycleOwner = dispatcherClosure as LifecycleOwner
                val callback = altOwner as OnBackPressedCallback
                dispatcher.addCallback(lifecycleOwner, callback)
                BackCallbackDisposer(7, callback)
            }
            // Launches AddressResultCoroutine in the captured scope, so invoke returns before the
            // result is handled, and cancelling that scope cancels the handling.
            8 -> {
                val result = input as AddressLauncherResult
                val navigator = dispatcherClosure as AddressNavigator
                val activity = altOwner as AddressElementActivity
                val block = AddressResultCoroutine(navigator, activity, result)
                (owner as CoroutineScope).launch(block = block)
                Unit
            }
            // Passes the cancellation token source, the deferred, the completion source and the
            // optional cause to TasksKt.a unchanged; a null argument is allowed by the Throwable?
            // cast.
            9 -> {
                val source = altOwner as TaskCompletionSource<Any?>
                val cause = input as Throwable?
                TasksKt.a(owner as CancellationTokenSource, dispatcherClosure as Deferred<Any?>, source, cause)
            }
            10 -> {
                // A null registry owner fails here with NullPointerException before anything is
                // registered.
                val registryOwner = (dispatcherClosure as ActivityResultRegistryOwner?)!!
                val viewModel = owner as BankFormViewModel
                val args = viewModel.args
                val instantDebits = args.instantDebits
                val accountId = args.accountId
                // The instant debits flag picks both the registry key and the view model handler
                // that receives results, so each mode has its own registration in the activity's
                // result registry.
                val launcher = if (instantDebits) {
                    val registration = registryOwner.activityResultRegistry.register(
                        "CollectBankAccountForInstantDebitsLauncher",
                        CollectBankAccountContract(),
                        InstantDebitsCallback(1, viewModel::handleInstantDebitsResult)
                    )
                    BankAccountLauncher(registration, false, accountId, 28)
                } else {
                    val registration = registryOwner.activityResultRegistry.register(
                        "CollectBankAccountLauncher",
                        CollectBankAccountContract(),
                        BankAccountCallback(1, viewModel::handleCollectBankAccountResult)
                    )
                    BankAccountLauncher(registration, false, accountId, 27)
                }
                // Storing the launcher replaces any launcher an earlier invocation left on the
                // view model.
                viewModel.bankAccountLauncher = launcher
                val arguments = altOwner as BankFormArguments
                LauncherDisposer(14, arguments, viewModel)
            }
            // Fills a lazy list: an "icon" row from the payload and a "header" row from the
            // optional content always come first, then one row per content item, or one fixed item
            // when content is null.
            11 -> {
                val scope = input as LazyListScope
                val state = owner as NetworkedState
                val payload = state.payload()
                scope.item(key = "icon", content = composables.ComposableContent(RowLambda(12, payload), true, -2135426354))
                val content = dispatcherClosure as NetworkedContent?
                scope.item(key = "header", content = composables.ComposableContent(RowLambda(13, content), true, -174756233))
                if (content != null) {
                    val keyLambda = IndexedKeyLambda(11)
                    val items = content.items
                    val size = items.size
                    // LazyList rejects duplicate keys, so the keys this adapter yields must not
                    // repeat or equal "icon" or "header".
                    val itemKey = IndexedKeyAdapter(22, keyLambda, items)
                    val itemType = ListKeyLambda(4, items)
                    val selectedIds = state.selectedIds
                    val onItemClick = altOwner as (Any?) -> Unit
                    // Rows get the selected ids read from the state when this branch ran, plus the
                    // click callback from altOwner.
                    val itemContent = ItemContentLambda(items, selectedIds, onItemClick, 2)
                    scope.items(size, itemKey, itemType, composables.ComposableContent(itemContent, true, -632812321))
                } else {
                    scope.item(content = NetworkedComposables.b)
                }
                Unit
            }
            // Same state write as branch 0, for NetworkedViewModel with a NetworkedUrlEffect.
            12 -> {
                val date = altOwner as Date
                (owner as NetworkedViewModel).mutableState.update { state ->
                    state.copy(viewEffect = NetworkedUrlEffect(dispatcherClosure as String, date.time))
                }
                Unit
            }
            // Assembles an EmbeddedInteractor from the DI component in owner; dispatcherClosure
            // supplies the embedded state and altOwner the result callback.
            13 -> {
                val component = owner as EmbeddedComponent
                val configuration = component.configuration
                val stateHolder = component.stateHolderProvider.get()
                val interactorFactory = component.interactorFactoryProvider.get()
                val confirmationHandler = component.viewModelProvider.get().confirmationHandler
                val interactor = ConfirmationInteractor(
                    interactorFactory.configuration,
                    interactorFactory.logger,
                    confirmationHandler
                )
                // The form elements factory works in the view model's viewModelScope, so its
                // coroutines are cancelled when that view model is cleared.
                val scope = component.viewModelProvider.get().viewModelScope
                val cardAccountRangeRepositoryFactory = component.cardAccountRangeRepositoryFactoryProvider.get()
                val metadataConfiguration = component.configuration
                val billingConfiguration = Defaults.billingConfiguration
                val paymentMethodOrder = Defaults.paymentMethodOrder
                val empty = emptyList<Any>()
                val consentBehavior = ConsentDisabled
                val billingConfig = BillingConfig(true, false)
                val defaultBillingDetails = DefaultBillingDetails(null)
                val brandFilter = BrandFilter(AcceptAllBrands)
                val stripeIntent = metadataConfiguration.stripeIntent
                val merchantName = metadataConfiguration.merchantName
                // Metadata combines the component configuration with fixed values: consent
                // disabled, empty lists, default billing details built from null, and a brand
                // filter accepting every brand.
                val metadata = PaymentMethodMetadata(
                    stripeIntent, billingConfiguration, false, false, paymentMethodOrder, consentBehavior,
                    merchantName, null, null, empty, empty, billingConfig, false, null, defaultBillingDetails,
                    null, null, null, true, brandFilter
                )
                val fieldState = FormFieldState()
                val formLambda = FormLambda(6)
                val fieldLambda = FieldLambda(15)
                val formElementsFactory = FormElementsFactory(
                    scope,
                    fieldState,
                    cardAccountRangeRepositoryFactory,
                    metadata,
                    formLambda,
                    fieldLambda,
                    null
                )
                val logger = component.loggerProvider.get()
                val embeddedState = dispatcherClosure as EmbeddedState
                val onResult = altOwner as (Any?) -> Unit
                EmbeddedInteractor(configuration, embeddedState, stateHolder, interactor, logger, formElementsFactory, onResult)
            }
            // Adds three unkeyed items in fixed order: the header content from owner, the title,
            // then the subtitle; without keys LazyList tracks them by position.
            14 -> {
                val scope = input as LazyListScope
                val header = owner as composables.ComposableContent
                scope.item(content = composables.ComposableContent(ContentLambda(header, 5), true, -483299155))
                val title = dispatcherClosure as String
                scope.item(content = composables.ComposableContent(TextLambda(title, 6), true, -248203053))
                val subtitle = altOwner as String
                scope.item(content = composables.ComposableContent(TextLambda(subtitle, 7), true, 1392310012))
                Unit
            }
            15 -> {
                val date = altOwner as Date
                (owner as PartnerViewModel).mutableState.update { state ->
                    state.copy(viewEffect = PartnerUrlEffect(dispatcherClosure as String, date.time))
                }
                Unit
            }
            // Routes the menu item by subtype: primary to the callback in owner, secondary to
            // dispatcherClosure, tertiary to altOwner; any other MenuItem does nothing.
            16 -> {
                val item = input as MenuItem
                if (item is PrimaryItem) {
                    (owner as () -> Unit).invoke()
                } else if (item is SecondaryItem) {
                    (dispatcherClosure as () -> Unit).invoke()
                } else if (item is TertiaryItem) {
                    (altOwner as () -> Unit).invoke()
                }
                Unit
            }
            else -> {
                // Fallback for every unlisted selector: the string argument, the config in owner,
                // the metadata in dispatcherClosure and the callbacks in altOwner go to
                // GooglePayLaunchers.createLauncher, and its launcher is returned.
                val value = input as String
                val callbacks = altOwner as GooglePayCallbacks
                GooglePayLaunchers.createLauncher(
                    owner as GooglePayConfig,
                    dispatcherClosure as PaymentMethodMetadata,
                    value,
                    callbacks
                )
            }
        }
    }
}
