/*
 * Packs many small, unrelated callbacks into one zero-argument function object, so a single class
 * can be passed wherever a `() -> Any?` is expected. The integer `kind`, fixed at construction,
 * picks one branch of `invoke`, and that branch casts `target` and `payload` to the types it needs
 * before acting on them. The branches cover several areas: forwarding UI events to models,
 * building and checking serialization descriptors, running a Stripe API request, driving
 * payment-sheet actions and binding an inflated address layout. The object keeps no state of its
 * own beyond the three constructor values, but some branches write into `MutableValue` holders
 * passed in as `payload`.
 */
package app.action

import analytics.ErrorEvent
import analytics.ErrorParams
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.LayoutInflater
import androidx.lifecycle.viewModelScope
import binding.AddressWidgetBinding
import browser.BrowserLauncher
import builders.DescriptorBuilder
import com.google.android.material.textfield.TextInputLayout
import com.pilihkontraktor.seller.R
import com.stripe.android.financialconnections.ui.FinancialConnectionsSheetNativeActivity
import com.stripe.android.paymentsheet.PaymentSheetNextActionHandlers
import com.stripe.android.paymentsheet.paymentdatacollection.polling.PollingActivity
import com.stripe.android.ui.core.cardscan.CardScanActivity
import com.stripe.android.view.CountryTextInputLayout
import com.stripe.android.view.ShippingInfoWidget
import com.stripe.android.view.StripeEditText
import composable.ComposableContent
import confirm.ConfirmParams
import confirmation.ConfirmationState
import connection.ConnectionSetup
import connerrors.ConnectionException
import content.ContentBlock
import descriptors.ElementDescriptor
import descriptors.EnumKinds
import descriptors.StructureKinds
import diskcache.DiskCache
import errormapping.ExceptionMapper
import events.ActionEvent
import formargs.FormArguments
import forms.FormInput
import forms.FormState
import handlers.HandlerConfig
import image.ImageLoader
import input.InputValue
import item.NamedItem
import jsonchecks.NameChecks
import jsonformat.AlternateNames
import jsonformat.JsonFormat
import keyboard.DefaultKeyboardControl
import keyboard.KeyboardControl
import keys.KeyProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import locales.LocaleSource
import logging.Loggers
import matching.Matcher
import nativeflow.FlowClosed
import nativeflow.FlowState
import nativeflow.NativeFlowModel
import nativeflow.PaneChangeTask
import navhost.NavigationState
import navigation.BackStackEntry
import navigation.NavRouter
import network.AnalyticsExecutor
import network.AnalyticsFactory
import network.ApiClient
import network.ApiRequest
import network.ConnectionReader
import panes.PaneRoutes
import paymentanalytics.PaymentAnalyticsFactory
import polling.PollingModel
import polling.PollingState
import polling.PollingStatus
import reporting.SelectionReporter
import results.ResultLauncher
import screens.LoadingScreen
import screens.ScreenStack
import selection.NewOption
import selection.SavedOption
import selection.SelectedOption
import serialenum.EnumValueDescriptor
import serialenum.EnumValueSerializer
import serialenum.GeneratedDescriptor
import serialerrors.SerialFormatException
import sheet.CheckoutCallback
import sheet.CheckoutSheetModel
import sheet.CheckoutSource
import sheet.LayoutMode
import sheet.SelectionSheetModel
import state.MutableValue
import state.Texts
import textform.TextEntered
import textform.TextFormModel
import textform.TextFormState
import throttle.ClickThrottle
import viewbind.ViewFinder
import walletflow.WalletConfirmTask
import walletflow.WalletModel
import java.io.File
import java.io.IOException
import java.net.URL
import java.util.Locale
import javax.net.ssl.HttpsURLConnection

/**
 * Zero-argument action whose behaviour is selected by [kind], acting on [target] and [payload].
 */
class BranchAction(val kind: Int, val target: Any?, val payload: Any?) : () -> Any? {
    /**
     * Unchecked casts to function types such as `() -> Any?` cannot be checked at runtime because
     * of type erasure, so the warning is silenced for the whole dispatcher.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        // Each branch assumes fixed runtime types for `target` and `payload`, and a mismatch
        // surfaces as a ClassCastException from the cast. Branches that only cause side effects
        // return Unit, while the others return the value they build or fetch.
        return when (kind) {
            // Turns the picked item into an ItemPicked event that carries only the item's name,
            // then hands it to the picker model.
            0 -> {
                val item = payload as NamedItem
                val event = ItemPicked(item.name)
                (target as PickerModel).onEvent(event)
                Unit
            }

            // Fires ScreenShown at most once per flag holder: the event is sent only while the
            // flag is false, and the flag is then set to true so later invocations do nothing.
            1 -> {
                val flag = payload as MutableValue
                if (!(flag.`value` as Boolean)) {
                    (target as ScreenModel).onEvent(ScreenShown)
                    // Setting the flag after sending the event means a throwing `onEvent` leaves
                    // the flag false, so the next invocation tries again.
                    flag.`value` = true
                }
                Unit
            }

            // Runs the payload callback only while the flow state is anything other than
            // FlowClosed, so work is never started after the flow has closed.
            2 -> {
                if ((target as FlowState) !is FlowClosed) {
                    (payload as () -> Any?).invoke()
                }
                Unit
            }

            // Returns the Matcher's verdict on the input text as this action's result, so callers
            // read the Boolean (or whatever `matches` returns) from `invoke`.
            3 -> {
                val matcher = target as Matcher
                val inputText = payload as CharSequence
                matcher.matches(inputText)
            }

            // Supplies the descriptor for an enum serializer, using an overriding descriptor when
            // one is set and otherwise building one from the enum constants, with the payload
            // string as the serial name.
            4 -> {
                val serializer = target as EnumValueSerializer
                // The explicit GeneratedDescriptor type lets the variable hold either the override
                // or a freshly built EnumValueDescriptor.
                var descriptor: GeneratedDescriptor? = serializer.overriddenDescriptor as EnumValueDescriptor?
                if (descriptor == null) {
                    val constants = serializer.values as Array<out Enum<*>>
                    // The element count is taken from the constants array. For an enum with three
                    // constants, for example, the descriptor is sized for 3 elements and then gets
                    // one element per constant name.
                    descriptor = EnumValueDescriptor(payload as String, constants.size)
                    for (constant in constants) {
                        // Constants are added in declaration order, so element index i matches the
                        // i-th enum constant. The `false` argument is passed the same way for
                        // every element.
                        descriptor.addElement(constant.name, false)
                    }
                }
                descriptor
            }

            // Builds a class-kind descriptor named by the target string with no element
            // descriptors, handing the serializer to the builder it is configured with.
            5 -> {
                val serializer = payload as EnumValueSerializer
                val builder = DescriptorBuilder(8, serializer)
                descriptors.DescriptorFactory.build(target as String, StructureKinds.CLASS, emptyArray<ElementDescriptor>(), builder)
            }

            // Collects every alternate name declared on the descriptor's elements into a map from
            // name to element index, for decoding under those names.
            6 -> {
                val result = mutableMapOf<String, Int>()
                val json = payload as JsonFormat
                val descriptor = target as ElementDescriptor
                // The descriptor is checked against the JSON configuration before any names are
                // collected, so a failing check stops the branch before the map is built.
                NameChecks.validate(descriptor, json)
                for (index in 0 until descriptor.elementCount()) {
                    val annotations = descriptor.elementAnnotations(index)

                    // Only the first AlternateNames annotation on an element is read, so any later
                    // ones on the same element are ignored.
                    val aliases = annotations.filterIsInstance<AlternateNames>().firstOrNull()
                    if (aliases != null) {
                        for (name in aliases.names) {
                            // Picks the wording for the error message: "enum value" for enum
                            // descriptors and "property" for everything else.
                            val elementKind = if (descriptor.kind() == EnumKinds.ENUM) "enum value" else "property"
                            // A name may map to only one element. For example, if element 0
                            // declares aliases "a" and "b" and element 2 also declares "b", the
                            // second "b" throws, and the message names element 2 as the newcomer
                            // and element 0 as the current owner.
                            if (result.containsKey(name)) {
                                throw SerialFormatException(
                                    ("The suggested name '" + name + "' for " + elementKind + ' ' + descriptor.elementName(
                                        index
                                    )) + " is already one of the names for " + elementKind + ' ' + descriptor.elementName(
                                        result.getValue(
                                            name
                                        )
                                    ) + " in " + descriptor
                                )
                            }
                            // This put is reached only for names not seen before, so entries are
                            // never overwritten and each name keeps the first index that claimed
                            // it.
                            result[name] = index
                        }
                    }
                }
                // When no element declares alternate names, an empty map from `emptyMap()` is
                // returned instead of the mutable instance built here.
                result.ifEmpty { emptyMap() }
            }

            // Pops the navigator's back stack up to the entry held in the payload holder, with
            // `false` passed as the inclusive flag.
            7 -> {
                val state = target as NavigationState
                val navigator = state.navigator()
                val current = payload as MutableValue
                val container = current.`value` as BackStackEntry
                navigator.popUpTo(container, false)
                Unit
            }

            // Opens a locale-specific help page in an external viewer, choosing the page from the
            // current language and region.
            8 -> {
                val localeInfo = LocaleSource.instance.current().first()
                val locale = localeInfo.platform.locale as Locale
                val language = locale.language
                // Case is mapped under Locale.ROOT so that the device locale cannot change the
                // result, for example Turkish dotless-i rules. Language "EN" with region "us"
                // gives "en_US".
                val lowerLanguage = language.lowercase(Locale.ROOT)
                val region = localeInfo.region()
                val countryCode = region.uppercase(Locale.ROOT)
                // The language_REGION string, such as "en_US", is substituted for the single %s,
                // which picks the page name.
                val format = String.format(
                    "https://static.afterpay.com/modal/%s.html",
                    *arrayOf(Texts.concat(lowerLanguage, "_", countryCode))
                )
                val uri = Uri.parse(format)
                // The implicit VIEW intent leaves the choice of app that shows the page to the
                // system. The payload Context launches it.
                val intent = Intent("android.intent.action.VIEW", uri)
                (payload as Context).startActivity(intent)
                Unit
            }

            // Starts card scanning by launching CardScanActivity through the result launcher, so
            // the scan result comes back to whoever registered that launcher. No launch options
            // are passed.
            9 -> {
                val context = payload as Context
                val intent = Intent(context, CardScanActivity::class.java)
                (target as ResultLauncher).launch(intent, null)
                Unit
            }

            // Opens the payload string as an address in a browser, using the target Context.
            10 -> {
                val context = target as Context
                BrowserLauncher.open(context, payload as String)
                Unit
            }

            // Handles a back step in the financial-connections flow. It reports the pane being
            // left, then tries to navigate back, and finishes the flow when there is nothing left
            // to go back to.
            11 -> {
                val activity = target as FinancialConnectionsSheetNativeActivity
                val activityViewModel = activity.j()
                val nativeResult = payload as NavRouter
                val value = nativeResult.currentRoute()
                // The pane is read from the current route before `goBack` runs, so it names the
                // screen being left. With no current route it is null.
                val pane = if (value != null) PaneRoutes.toPane(value) else null
                // The pane-change work runs asynchronously in the view model's scope. The back
                // navigation below does not wait for it.
                activityViewModel.viewModelScope.launch(
                    block = PaneChangeTask(
                        activityViewModel,
                        pane,
                        null
                    ) as suspend CoroutineScope.() -> Unit
                )
                // When the router cannot go back any further, the flow is finished instead, so a
                // back press on the first pane closes the flow rather than doing nothing.
                if (!nativeResult.goBack()) {
                    NativeFlowModel.finish(activity.j(), null, null, 1)
                }
                Unit
            }

            // Runs the payload API request synchronously over HTTPS and returns the parsed
            // response, turning I/O failures into a connection exception tied to the request URL.
            12 -> {
                val chargesServiceClient = target as ApiClient
                val safeNetworkClient = chargesServiceClient.options

                val stripeRequest = payload as ApiRequest

                val onMethodIndex = ConnectionSetup(17)
                val url = stripeRequest.url()
                val jsonUrl = URL(url)
                val openConnection = jsonUrl.openConnection()
                // The cast requires the request URL to use https. An http URL yields a plain
                // HttpURLConnection and this line throws ClassCastException.
                val connection = openConnection as HttpsURLConnection
                // The connection is configured for the request by the ConnectionSetup object
                // before anything is read from it.
                onMethodIndex.invoke(connection, stripeRequest)
                val response = ConnectionReader(connection)
                val requestId = stripeRequest.url()
                val logger = chargesServiceClient.logger
                // Reading and parsing are wrapped in a Result so that every Throwable, not only
                // exceptions, can be logged before it is rethrown.
                val tryResponse = try {
                    val jsonResponse = response.read()
                    logger.debug(jsonResponse.toString())
                    Result.success(jsonResponse)
                } catch (error: Throwable) {
                    Result.failure(error)
                }
                val exception = tryResponse.exceptionOrNull()
                if (exception != null) {
                    logger.error("Exception while making Stripe API request", exception)
                    // Only IOException is wrapped into a ConnectionException carrying the request
                    // URL. Any other failure is rethrown unchanged, so callers can tell network
                    // trouble from other errors.
                    throw if (exception !is IOException) {
                        exception
                    } else {
                        ConnectionException.create(exception, requestId)
                    }
                }
                // Reached only on success, because every failure has already been thrown above, so
                // this simply unwraps the response.
                tryResponse.getOrThrow()
            }

            // Debounces clicks: the payload callback runs only if at least 500 ms have passed
            // since the last recorded click.
            13 -> {
                val throttle = target as ClickThrottle
                val now = System.currentTimeMillis()
                val minTime = throttle.lastClickTime + 500
                // With lastClickTime at 1000 ms, a call at 1400 ms gives 1400 − 1500 = −100 and is
                // skipped, while a call at 1500 ms gives 0 and runs the callback. Subtracting
                // before comparing keeps the check correct even if the sum were to overflow.
                if (now - minTime >= 0) {
                    (payload as () -> Any?).invoke()
                }
                // The timestamp is updated on every call, including skipped ones, so a steady
                // stream of taps less than 500 ms apart keeps pushing the next allowed time
                // forward.
                throttle.lastClickTime = System.currentTimeMillis()
                Unit
            }

            // Returns the map of next-action handlers when the config asks for a lookup, and an
            // empty map otherwise.
            14 -> {
                val handlerConfig = target as HandlerConfig
                if (handlerConfig.lookupHandlers) {
                    try {
                        // The handlers object is looked up reflectively, so a missing class is reported instead of crashing
                        val instance = PaymentSheetNextActionHandlers::class.java.getDeclaredField("INSTANCE").get(null)
                        // Reads the singleton through its static INSTANCE field, the field Kotlin
                        // generates for an `object`, and then calls its no-argument `get` method
                        // to obtain the handler map.
                        val map = instance.javaClass.getDeclaredMethod("get").invoke(instance)
                        map as Map<*, *>
                    } catch (e: Exception) {
                        // On any lookup failure, an analytics error event is sent and the branch
                        // carries on with an empty map, so the caller gets no handlers rather than
                        // a crash.
                        val productUsage = emptySet<String>()
                        val context = payload as Context
                        val applicationContext = context.applicationContext
                        val logger = Loggers.NOOP
                        val io: CoroutineDispatcher = Dispatchers.IO
                        // The executor is created with a no-op logger and the IO dispatcher, so
                        // sending the event does not log locally and stays off the calling thread.
                        val executor = AnalyticsExecutor(logger, io)
                        val keyProvider = KeyProvider(applicationContext, 2)
                        val factory: AnalyticsFactory =
                            PaymentAnalyticsFactory(applicationContext, keyProvider, productUsage)
                        val event = ErrorEvent.PAYMENT_SHEET_AUTHENTICATORS_NOT_FOUND
                        // The mapped API exception supplies the error parameters. When the mapper
                        // returns null, the event is sent with no error parameters at all.
                        val error = ExceptionMapper.toApiException(e)
                        val additionalNonPiiParams = emptyMap<String, Any?>()
                        executor.send(
                            factory.create(
                                event,
                                (if (error == null) emptyMap() else ErrorParams.from(error)) + additionalNonPiiParams
                            )
                        )
                        // Returned when the reflective lookup fails, after the error has been
                        // reported.
                        mapOf<Any?, Any?>()
                    }
                } else {
                    // Returned when the config disables the lookup; no reflection or reporting
                    // takes place.
                    mapOf<Any?, Any?>()
                }
            }

            // Passes the nullable input value straight to the target callback. The cast only
            // checks the type and accepts null.
            15 -> {
                (target as (Any?) -> Any?).invoke(payload as InputValue?)
                Unit
            }

            // The current selection is reported before the sheet is dismissed, so the report sees
            // the selection as it stood when the action fired.
            16 -> {
                val response = payload as SelectionSheetModel
                val state = response.selection.value as SelectedOption?
                (target as SelectionReporter).report(state)
                response.dismiss()
                Unit
            }

            // Handles the checkout button of the payment sheet. It reports the selection, then
            // either hands a saved method to the link handler or starts a normal checkout.
            17 -> {
                val sheet = payload as CheckoutSheetModel
                val selection = sheet.selection.value as SelectedOption?
                (target as SelectionReporter).report(selection)

                // The selection is read again after reporting, so the decision below uses its
                // latest value.
                val current = sheet.selection.value as SelectedOption?
                if (current is SavedOption) {
                    val confirmation = sheet.confirmation.value as ConfirmationState?
                    if (confirmation != null) {
                        val billing = sheet.formSettings.billing
                        val linkHandler = sheet.linkHandler
                        val intent = confirmation.intent
                        val method = current.method
                        // The link handler decides from the confirmation intent, the saved method
                        // and the billing settings. Every other case falls through to a normal
                        // checkout.
                        if (linkHandler.shouldHandle(intent, method, billing)) {
                            // Any layout other than Horizontal counts as vertical here, so only
                            // the horizontal layout skips the link hand-off.
                            val isVertical = sheet.arguments.layout != LayoutMode.Horizontal
                            if (isVertical) {
                                // While a LoadingScreen is showing, the link hand-off is skipped
                                // and a normal checkout follows instead.
                                if (sheet.navigator.backStack.currentScreen.invoke() !is LoadingScreen) {
                                    val callback = CheckoutCallback(sheet, 2)
                                    linkHandler.handle(method, callback)
                                    // The early return makes the link handler, not `checkout`,
                                    // responsible for this purchase.
                                    return Unit
                                }
                            }
                        }
                    }
                }
                // Reached for new selections, a null selection, a missing confirmation state, a
                // link handler that declines, the horizontal layout or a loading screen.
                sheet.checkout(current, CheckoutSource.SheetBottomBuy)
                Unit
            }

            // Starts wallet confirmation with the given parameters in the model's scope and
            // returns at once, without waiting for the result.
            18 -> {
                val walletModel = target as WalletModel
                val confirmParams = payload as ConfirmParams
                walletModel.viewModelScope.launch(
                    block = WalletConfirmTask(
                        walletModel,
                        confirmParams,
                        null
                    ) as suspend CoroutineScope.() -> Unit
                )
                Unit
            }

            // Opens the shared image disk cache in a fixed subfolder of the app cache directory.
            // The cast on `target` only checks its type.
            19 -> {
                target as ImageLoader
                val context = payload as Context
                try {
                    DiskCache.open(File(context.cacheDir.path + File.separator + "stripe_image_cache"))
                } catch (e: IOException) {
                    Log.e("stripe_image_disk_cache", "error opening cache", e)
                    // An IOException while opening is logged and null is returned, so callers must
                    // handle running without a disk cache. Other exceptions are not caught.
                    null
                }
            }

            // Inflates the address layout into the shipping widget and binds its 15 required child
            // views, failing with a descriptive error when any of them is missing.
            20 -> {
                val layoutInflaterFrom = LayoutInflater.from(target as Context)
                val shippingInfoWidget = payload as ShippingInfoWidget
                // The layout is inflated with the widget as its root, so the lookups below search
                // the newly added children.
                layoutInflaterFrom.inflate(R.layout.stripe_address_widget, shippingInfoWidget)
                // Id of the view currently looked up; reported when that view is missing
                var missingId = R.id.country_autocomplete_aaw
                // Each nullable cast accepts a missing view but throws ClassCastException if a
                // view with that ID has a different type.
                val autocomplete =
                    ViewFinder.find(shippingInfoWidget, R.id.country_autocomplete_aaw) as CountryTextInputLayout?
                if (autocomplete != null) {
                    missingId = R.id.et_address_line_one_aaw
                    val addressLineOne =
                        ViewFinder.find(shippingInfoWidget, R.id.et_address_line_one_aaw) as StripeEditText?
                    if (addressLineOne != null) {
                        missingId = R.id.et_address_line_two_aaw
                        val addressLineTwo =
                            ViewFinder.find(shippingInfoWidget, R.id.et_address_line_two_aaw) as StripeEditText?
                        if (addressLineTwo != null) {
                            missingId = R.id.et_city_aaw
                            val city = ViewFinder.find(shippingInfoWidget, R.id.et_city_aaw) as StripeEditText?
                            if (city != null) {
                                missingId = R.id.et_name_aaw
                                val name = ViewFinder.find(shippingInfoWidget, R.id.et_name_aaw) as StripeEditText?
                                if (name != null) {
                                    missingId = R.id.et_phone_number_aaw
                                    val phone =
                                        ViewFinder.find(shippingInfoWidget, R.id.et_phone_number_aaw) as StripeEditText?
                                    if (phone != null) {
                                        missingId = R.id.et_postal_code_aaw
                                        val postal =
                                            ViewFinder.find(shippingInfoWidget, R.id.et_postal_code_aaw) as StripeEditText?
                                        if (postal != null) {
                                            missingId = R.id.et_state_aaw
                                            val state =
                                                ViewFinder.find(shippingInfoWidget, R.id.et_state_aaw) as StripeEditText?
                                            if (state != null) {
                                                missingId = R.id.tl_address_line1_aaw
                                                val layoutLine1 = ViewFinder.find(
                                                    shippingInfoWidget,
                                                    R.id.tl_address_line1_aaw
                                                ) as TextInputLayout?
                                                if (layoutLine1 != null) {
                                                    missingId = R.id.tl_address_line2_aaw
                                                    val layoutLine2 = ViewFinder.find(
                                                        shippingInfoWidget,
                                                        R.id.tl_address_line2_aaw
                                                    ) as TextInputLayout?
                                                    if (layoutLine2 != null) {
                                                        missingId = R.id.tl_city_aaw
                                                        val layoutCity = ViewFinder.find(
                                                            shippingInfoWidget,
                                                            R.id.tl_city_aaw
                                                        ) as TextInputLayout?
                                                        if (layoutCity != null) {
                                                            missingId = R.id.tl_name_aaw
                                                            val layoutName = ViewFinder.find(
                                                                shippingInfoWidget,
                                                                R.id.tl_name_aaw
                                                            ) as TextInputLayout?
                                                            if (layoutName != null) {
                                                                missingId = R.id.tl_phone_number_aaw
                                                                val layoutPhone = ViewFinder.find(
                                                                    shippingInfoWidget,
                                                                    R.id.tl_phone_number_aaw
                                                                ) as TextInputLayout?
                                                                if (layoutPhone != null) {
                                                                    missingId = R.id.tl_postal_code_aaw
                                                                    val layoutPostal = ViewFinder.find(
                                                                        shippingInfoWidget,
                                                                        R.id.tl_postal_code_aaw
                                                                    ) as TextInputLayout?
                                                                    if (layoutPostal != null) {
                                                                        missingId = R.id.tl_state_aaw
                                                                        val layoutState = ViewFinder.find(
                                                                            shippingInfoWidget,
                                                                            R.id.tl_state_aaw
                                                                        ) as TextInputLayout?
                                                                        if (layoutState != null) {
                                                                            // Reached only when every lookup succeeded. The
                                                                            // binding holds the widget followed by the views in
                                                                            // lookup order.
                                                                            return AddressWidgetBinding(
                                                                                shippingInfoWidget,
                                                                                autocomplete,
                                                                                addressLineOne,
                                                                                addressLineTwo,
                                                                                city,
                                                                                name,
                                                                                phone,
                                                                                postal,
                                                                                state,
                                                                                layoutLine1,
                                                                                layoutLine2,
                                                                                layoutCity,
                                                                                layoutName,
                                                                                layoutPhone,
                                                                                layoutPostal,
                                                                                layoutState
                                                                            )
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                val resources = shippingInfoWidget.resources
                // `missingId` holds the ID of the first lookup that returned null, because each ID
                // is stored before its lookup and the nesting stops at the first failure.
                val resourceName = resources.getResourceName(missingId)
                val message = "Missing required view with ID: $resourceName"
                // Thrown instead of returning a partial binding. The message carries the full
                // resource name of the first missing view.
                throw NullPointerException(message)
            }

            // Pushes the payload unchanged onto the screen stack.
            21 -> {
                val paymentLauncherActivity = target as ScreenStack
                val message = payload
                paymentLauncherActivity.push(message)
                Unit
            }

            // Wraps the payload lambda as composable content and passes the wrapper to the parent
            // function. The numeric arguments are passed exactly as given.
            22 -> {
                val f = payload as () -> Any?
                val content = ContentBlock(10, f)
                val wrapped = ComposableContent(content, true, -152204843)
                val parentComposition = target as (Any?) -> Any?
                parentComposition.invoke(wrapped)
                Unit
            }

            // Builds a FormState from the form input, replacing its edit arguments with the
            // payload FormArguments.
            23 -> {
                val formInput = target as FormInput
                val result = formInput.enabled
                val paymentOptions = formInput.paymentOptions
                val newPaymentSelection = formInput.newPaymentSelection
                val productUsage = formInput.productUsage
                val paymentMethodTypes = formInput.paymentMethodTypesEnabled
                val cardPaymentEnabled = formInput.cardPaymentEnabled
                val saveForFutureUse = formInput.saveForFutureUse
                val billingDetailsCollectionConfig = formInput.billingDetailsCollectionConfig
                val shippingDetails = formInput.shippingDetails
                val intentId = formInput.intentId
                val clientSecret = formInput.clientSecret
                val type = formInput.selection

                val editArgs = payload as FormArguments
                val requiresConfirmation = formInput.requiresConfirmation

                // The arguments follow FormState's parameter order, which differs from the read
                // order above: productUsage comes after shippingDetails, and clientSecret comes
                // before intentId.
                val formState = FormState(
                    result,
                    paymentOptions,
                    newPaymentSelection,
                    editArgs,
                    paymentMethodTypes,
                    cardPaymentEnabled,
                    saveForFutureUse,
                    billingDetailsCollectionConfig,
                    shippingDetails,
                    productUsage,
                    if (type is NewOption) type else null,
                    clientSecret,
                    intentId,
                    requiresConfirmation
                )
                formState
            }

            // Runs the target callback and then the payload callback in that order. If the first
            // one throws, the second one does not run.
            24 -> {
                (target as () -> Any?).invoke()
                (payload as () -> Any?).invoke()
                Unit
            }

            // Forwards the nullable action event to the target callback.
            25 -> {
                (target as (Any?) -> Any?).invoke(payload as ActionEvent?)
                Unit
            }

            // Runs the target callback and then hides the keyboard session. A null keyboard
            // control skips the hide, and any implementation other than DefaultKeyboardControl
            // throws ClassCastException.
            26 -> {
                (target as () -> Any?).invoke()
                (payload as KeyboardControl?)?.let { (it as DefaultKeyboardControl).session.hide() }
                Unit
            }

            // Reacts to the latest polling state: only the Failed status triggers `onFailed` on
            // the PollingModel reached from the activity, and every other status does nothing.
            27 -> {
                val state = payload as MutableValue
                val status = state.`value` as PollingState
                val enum = status.status
                if (enum == PollingStatus.Failed) {
                    ((target as PollingActivity).x.`value` as PollingModel).onFailed()
                }
                Unit
            }

            28 -> {
                val textState = payload as MutableValue
                val state = textState.`value` as TextFormState

                // Sends the form's current text as a TextEntered event, read from the holder at
                // the moment the action runs.
                val event = TextEntered(state.text)
                (target as TextFormModel).onEvent(event)
                Unit
            }

            else -> {
                // Every kind not matched above, including negative values, lands here. The flag is
                // cleared before the target runs, so the callback already sees false and may set
                // it again.
                val branchState = payload as MutableValue
                branchState.`value` = false
                (target as () -> Any?).invoke()
                Unit
            }
        }
    }
}
