/*
 * Packs many unrelated zero-argument actions into one function type: the integer branch fixed at
 * construction selects which action invoke runs, and payload is the single object that action
 * works on, cast to the type that branch expects. Some branches only cause side effects and return
 * Unit, while others build and return a value such as a view binding, repository, descriptor or
 * iterator. A branch paired with a payload of the wrong type fails only when invoke runs, with a
 * cast exception. Branch 5 creates a nested SwitchInvoker with branch 6, so that the publishable
 * key is passed on as a function that returns it.
 */
package app.dispatch2

import actions.ActionSource

import android.content.Context
import android.content.SharedPreferences
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.SavedStateHandle

import base.NoOpMetadataSource

import binding.SubmitDialogBinding

import challenge.ChallengeScreen

import checkout.CheckoutScreenModel

import com.google.android.gms.wallet.PaymentsClient
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.pilihkontraktor.seller.R
import com.stripe.android.networking.PaymentAnalyticsEvent
import com.stripe.android.ui.core.cardscan.CardScanActivity

import common.LoaderTask

import config.PaymentSettings
import config.SettingsStore

import controls.ControlModel
import controls.ControlState

import descriptor.BuiltDescriptor
import descriptor.ContextBoundDescriptor
import descriptor.Descriptor
import descriptor.OpenKind
import descriptors.DescriptorFactory

import flowcontroller.FlowController

import form.ClickTarget
import form.FormEvent
import form.FormEventSink

import googlepay.GooglePayConfig
import googlepay.GooglePayRepository

import hashing.DescriptorHashing

import holder.StateHolder

import java.util.UUID

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

import layout.LayoutState

import metadata.CardMetadataLoader
import metadata.CardMetadataRepository
import metadata.CardMetadataSource
import metadata.WorkContext

import navigation.NavigationHost
import navigation.NavigationTarget
import navigation.Navigator

import network.AnalyticsReporter
import network.ApiRepository

import nodes.Node

import options.DisplayOptions

import paymentdata.NewSelection
import paymentdata.PaymentSelection
import paymentdata.SavedSelection

import remote.RemoteMetadataSource

import render.DisplayModel

import requests.AnalyticsSession
import requests.RequestDefaults
import requests.RequestOptions

import runtime.DerivedValue
import runtime.ObservableValue

import scan.CardScanBinding

import selection.NewSelectionItem
import selection.SavedSelectionItem

import serializers.BaseClassSerializer

import session.SessionState
import session.TrackedSession
import session.UntrackedSession

import sheet.SheetState

import snapshot.SnapshotReader

import templating.TemplateText
import templating.TextFormatter

import toggle.ToggleState

import viewmodel.ScreenViewModel

import views.ViewLookup

/**
 * Zero-argument function whose behaviour is selected by [branch] and which works on [payload].
 */
class SwitchInvoker(
    val branch: Int,
    val payload: Any?,
) : () -> Any? {
    /**
     * The when is evaluated again on every call, so side effects repeat on each invocation, and
     * building branches such as 5, 7, 11, 14 and 26 construct a new object each time.
     */
    @Suppress("UNCHECKED_CAST", "CyclomaticComplexMethod", "LongMethod")
    override fun invoke(): Any? = when (branch) {
        0 -> {
            val player = payload as SoundPlayer
            // The engine starts only when playback was requested, and a null engine is skipped by
            // the safe call.
            if (player.playWhenReady) {
                player.engine?.start()
            }
            Unit
        }

        1 -> {
            payload as FormEventSink
            payload.send(FormEvent.SELECTED)
            Unit
        }

        2 -> {
            payload as ClickTarget
            payload.onClick.invoke()
            Unit
        }

        3 -> {
            payload as SavedStateHandle
            // The handle may hold no session under this key, in which case neither the handle nor
            // the global id changes.
            val session = payload.get<SessionState>("STRIPE_ANALYTICS_LOCAL_SESSION")
            if (session != null) {
                when (session) {
                    is TrackedSession -> {
                        // A tracked session gets a fresh id, shared globally and stored back in the handle.
                        val sessionId = UUID.randomUUID()
                        AnalyticsSession.sessionId = sessionId
                        // After this write, the stored session and AnalyticsSession.sessionId hold
                        // the same id string.
                        payload["STRIPE_ANALYTICS_LOCAL_SESSION"] = TrackedSession(sessionId.toString())
                    }

                    is UntrackedSession -> Unit
                }
            }
            Unit
        }

        // Identity branch that returns the payload unchanged, with no cast, so any type or null
        // passes through.
        4 -> payload

        5 -> {
            // The loader task, the remote source and the repository built below all share this one
            // work context.
            val coroutineScope = WorkContext(0)
            val loaderTask = LoaderTask(coroutineScope)
            payload as CardMetadataLoader
            val applicationContext: Context = payload.appContext
            // The cached PaymentSettings instance is used if present, and otherwise the values
            // stored in preferences are used. Any exception, including the missing-configuration
            // one below, is captured in the Result rather than propagated.
            val publishableKey = runCatching {
                var settings = PaymentSettings.instance
                if (settings == null) {
                    val prefs: SharedPreferences = SettingsStore(applicationContext).prefs
                    val storedKey = prefs.getString("key_publishable_key", null)
                    settings = if (storedKey != null) {
                        // The account id may be null even when a publishable key is stored.
                        PaymentSettings(storedKey, prefs.getString("key_account_id", null))
                    } else {
                        null
                    }
                    if (settings == null) {
                        throw IllegalStateException(
                            "PaymentConfiguration was not initialized. Call PaymentConfiguration.init().",
                        )
                    }
                    // Caching the settings here means later calls skip the preferences read.
                    PaymentSettings.instance = settings
                }
                settings.publishableKey
            }
            publishableKey.onSuccess { v ->
                payload.logEvent(PaymentAnalyticsEvent.CardMetadataPublishableKeyAvailable, v)
            }
            // Exactly one of the two events is logged: success logs the key itself, and failure
            // logs a fixed placeholder string.
            if (publishableKey.exceptionOrNull() != null) {
                payload.logEvent(PaymentAnalyticsEvent.CardMetadataPublishableKeyUnavailable, "pk_undefined")
            }
            // A resolved key leads to a fully wired remote source, and a failure falls back to
            // NoOpMetadataSource, so the repository can be built either way.
            val metadataRepository: CardMetadataSource = if (publishableKey.exceptionOrNull() == null) {
                val key = publishableKey.getOrThrow()
                // The key is supplied as a branch-6 SwitchInvoker, which returns the same string
                // on every call.
                val apiRepository = ApiRepository(applicationContext, SwitchInvoker(6, key))
                val requestOptions = RequestOptions(key)
                val requestDefaults = RequestDefaults()
                val analyticsReporter = AnalyticsReporter(applicationContext, key, emptySet())
                val source = RemoteMetadataSource()
                source.apiRepository = apiRepository
                source.requestOptions = requestOptions
                source.workContext = coroutineScope
                source.requestDefaults = requestDefaults
                source.analyticsReporter = analyticsReporter
                // The mutable flow and its read-only view share one state, starting at false, so
                // writes through mutableLoading are visible through loading.
                val loadingFlow = MutableStateFlow(false)
                source.mutableLoading = loadingFlow
                source.loading = loadingFlow.asStateFlow()
                source
            } else {
                NoOpMetadataSource(12)
            }
            CardMetadataRepository(loaderTask, metadataRepository, LoaderTask(23), coroutineScope)
        }

        6 -> {
            // The cast checks that the payload is a String before it is returned, and this branch
            // is the key supplier built by branch 5.
            payload as String
            payload
        }

        7 -> {
            val serializer = payload as BaseClassSerializer
            // The polymorphic descriptor has the open kind and no element descriptors, and it is
            // built together with a SwitchConsumer holding the same serializer.
            val descriptor = DescriptorFactory.build(
                "kotlinx.serialization.Polymorphic",
                OpenKind,
                emptyArray<Descriptor>(),
                SwitchConsumer(6, serializer),
            )
            // The result binds that descriptor to the serializer's base class.
            ContextBoundDescriptor(descriptor, serializer.baseClass)
        }

        8 -> {
            val descriptor = payload as BuiltDescriptor
            // The hash is derived from the descriptor together with its own type parameters.
            DescriptorHashing.hashOf(descriptor, descriptor.typeParameters)
        }

        9 -> {
            payload as DerivedValue
            payload.current()
        }

        10 -> {
            payload as LayoutState
            // For example, a counter value of 3 gives Measure(8f), while 0 or any negative value
            // gives Measure(0f).
            Measure(if (payload.counter.currentValue() > 0) 8f else 0f)
        }

        11 -> {
            payload as ChallengeScreen
            // The layout is inflated with no parent and without attaching, and a missing
            // progress_bar child throws with that view's resource name in the message.
            val inflate = payload.layoutInflater.inflate(R.layout.stripe_challenge_submit_dialog, null, false)
            val progressBar: CircularProgressIndicator =
                ViewLookup.findChild(inflate, R.id.progress_bar) as CircularProgressIndicator?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + inflate.resources.getResourceName(R.id.progress_bar),
                    )
            // The inflated root must be a FrameLayout, otherwise the cast throws.
            SubmitDialogBinding(inflate as FrameLayout, progressBar)
        }

        12 -> {
            val text = payload as TemplateText
            // Each placeholder name maps to itself wrapped in braces, so a placeholder named
            // amount becomes "{amount}". Duplicate names collapse into one map entry.
            val names = text.placeholders.map { it.name }
            TextFormatter.format(
                text.template,
                names.associateWith { "{$it}" },
            )
        }

        13 -> {
            payload as CheckoutScreenModel
            // Only saved and new selections produce an item, and a null selection or any other
            // subtype yields null.
            val selection = payload.controller.selection.value as PaymentSelection?
            if (selection is SavedSelection) {
                SavedSelectionItem(selection)
            } else if (selection is NewSelection) {
                NewSelectionItem(selection)
            } else {
                null
            }
        }

        14 -> {
            val inflate = (payload as CardScanActivity).layoutInflater.inflate(R.layout.stripe_activity_card_scan, null, false)
            val fragmentContainer: FragmentContainerView? =
                ViewLookup.findChild(inflate, R.id.fragment_container) as FragmentContainerView?
            if (fragmentContainer == null) {
                throw NullPointerException(
                    "Missing required view with ID: " + inflate.resources.getResourceName(
                        R.id.fragment_container,
                    ),
                )
            }
            val buttonDoneWrapper: ConstraintLayout =
                inflate as ConstraintLayout
            CardScanBinding(buttonDoneWrapper)
        }

        15 -> {
            payload as SnapshotReader
            payload.read()
        }

        16 -> {
            payload as NavigationHost
            (payload.navigatorProvider.get() as Navigator)
                .navigate(NavigationTarget.DEFAULT)
            Unit
        }

        17 -> {
            payload as SheetState
            payload.content
        }

        18 -> {
            payload as DisplayOptions
            // The model and the enabled and visible flags are copied from the options into a new
            // DisplayModel.
            DisplayModel(228, payload.model, payload.isEnabled, payload.isVisible)
        }

        19 -> {
            payload as ScreenViewModel
            payload.currentState()
        }

        20 -> {
            payload as RequestOptions
            payload
        }

        21 -> {
            payload as StateHolder
            (payload.flag as ObservableValue).value as Boolean
        }

        22 -> {
            // A null node is accepted, and the branch then does nothing.
            payload as Node?
            payload?.invalidate()
            Unit
        }

        23 -> {
            payload as FlowController
            payload.result
        }

        24 -> {
            (payload as ControlState as ActionSource).action().invoke()
            Unit
        }

        25 -> {
            payload as ControlModel
            // When no dismiss callback is set, the branch does nothing.
            payload.onDismiss?.invoke()
            Unit
        }

        26 -> {
            payload as GooglePayConfig
            // Each call creates a new PaymentsClient for the configured environment and wraps it
            // in a new repository.
            val client: PaymentsClient = payload.clientFactory.create(payload.environment)
            GooglePayRepository(client)
        }

        27 -> {
            payload as ToggleState
            // The checked value must be a non-null Boolean, otherwise the cast throws.
            payload.checked.value as Boolean
        }

        // Branch 28 iterates an array, and every other unmatched branch, including negative ones,
        // expects a List and returns its iterator.
        28 -> (payload as Array<*>).iterator()

        else -> (payload as List<*>).iterator()
    }
}
