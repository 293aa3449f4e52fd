/*
 * Drives SwitchInvoker, which pairs an integer branch with a payload and, when invoked, performs
 * one branch-specific action on that payload. Each test checks either the return value or the side
 * effect on the payload, under Robolectric so that Android classes work. A fresh invoker is built
 * per call, so only the static PaymentSettings.instance and AnalyticsSession.sessionId carry over
 * between calls, and reset clears both after every test. The branches covered include media
 * playback, event firing, session renewal, plain value reads, iteration, repository construction,
 * descriptor building and hashing, view-binding inflation and Google Pay setup.
 */
package app.dispatch2

import android.app.Activity
import android.media.MediaPlayer
import android.view.*
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import app.googlepay.GooglePayEnvironment
import base.NoOpMetadataSource
import binding.SubmitDialogBinding
import challenge.ChallengeScreen
import checkout.*
import com.pilihkontraktor.seller.R
import com.stripe.android.networking.PaymentAnalyticsEvent.*
import com.stripe.android.ui.core.cardscan.CardScanActivity
import config.PaymentSettings
import controls.*
import descriptors.*
import descriptor.OpenKind
import flowcontroller.FlowController
import form.*
import googlepay.*
import hashing.DescriptorHashing
import holder.StateHolder
import layout.*
import metadata.*
import navigation.*
import nodes.Node
import options.DisplayOptions
import paymentdata.*
import remote.RemoteMetadataSource
import render.DisplayModel
import requests.*
import runtime.DerivedValue
import scan.CardScanBinding
import selection.*
import serializers.BaseClassSerializer
import session.*
import sheet.SheetState
import snapshot.SnapshotReader
import templating.*
import toggle.ToggleState
import viewmodel.ScreenViewModel
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

@RunWith(RobolectricTestRunner::class)
class SwitchInvokerTest {
    /**
     * Builds a new SwitchInvoker and invokes it at once, returning whatever the chosen branch
     * returns, which is Unit for the action-only branches.
     */
    private fun run(branch: Int, payload: Any?) = SwitchInvoker(branch, payload)()

    /**
     * Branches 3 and 5 write these process-wide statics, so clearing them keeps one test's session
     * id or cached settings out of the next test.
     */
    @After fun reset() { PaymentSettings.instance = null; AnalyticsSession.sessionId = null }

    @Test fun startsPlayerOnlyWhenReady() {
        // Registers fake media for data source "s" with a duration of 100 and no preparation
        // delay, so the shadow player can be prepared without real audio.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("s"), ShadowMediaPlayer.MediaInfo(100, 0))
        val mp = MediaPlayer().apply { setDataSource("s"); prepare() }
        // Branch 0 starts the wrapped player only when the flag is true. A false flag leaves it
        // stopped, and a null player with a true flag is a no-op that still returns Unit.
        run(0, SoundPlayer(mp, false))
        assertFalse(mp.isPlaying)
        assertEquals(Unit, run(0, SoundPlayer(null, true)))
        run(0, SoundPlayer(mp, true))
        assertTrue(mp.isPlaying)
    }

    @Test fun firesActions() {
        val log = mutableListOf<Any?>()
        val nav = Navigator()
        // Each pair is branch to payload. The second 25 entry uses a ControlModel built without
        // arguments, which returns Unit without logging, so 25 appears only once in the log.
        listOf(1 to FormEventSink { log += it }, 2 to ClickTarget { log += 2 }, 16 to NavigationHost(javax.inject.Provider { nav }),
            24 to ControlState { log.add(24) }, 25 to ControlModel { log += 25 }, 25 to ControlModel())
            .forEach { (b, p) -> assertEquals(Unit, run(b, p)) }
        // Branch 1 sends FormEvent.SELECTED to the sink; 2, 24 and 25 run their callbacks; and 16
        // pushes NavigationTarget.DEFAULT onto the navigator obtained from the provider.
        assertEquals(listOf(FormEvent.SELECTED, 2, 24, 25), log)
        assertEquals(listOf(NavigationTarget.DEFAULT), nav.backStack)
    }

    @Test fun renewsTrackedSessionOnly() {
        // Branch 3 replaces a TrackedSession stored under this key with a new one whose id is the
        // string form of the freshly set AnalyticsSession.sessionId.
        val h = SavedStateHandle(mapOf("STRIPE_ANALYTICS_LOCAL_SESSION" to TrackedSession("old")))
        run(3, h)
        val id = AnalyticsSession.sessionId!!
        assertEquals(TrackedSession(id.toString()), h["STRIPE_ANALYTICS_LOCAL_SESSION"])
        val u = SavedStateHandle(mapOf("STRIPE_ANALYTICS_LOCAL_SESSION" to UntrackedSession))
        run(3, u)
        run(3, SavedStateHandle())
        // Neither an UntrackedSession nor an empty handle makes branch 3 set a new id, so the id
        // from the first call is still the same instance.
        assertSame(id, AnalyticsSession.sessionId)
        assertSame(UntrackedSession, u["STRIPE_ANALYTICS_LOCAL_SESSION"])
    }

    @Test fun returnsPayloadOrReadValue() {
        val o = Any()
        val ro = RequestOptions("pk")
        // The expected list gives each branch's result in order. Branch 4 returns the payload
        // itself, 6 and 20 return it cast to String and RequestOptions, and the other branches
        // read a value the payload holds; for example, 21 yields the state's true and 27 the
        // toggle's false.
        val ps = listOf(4 to o, 6 to "pk", 20 to ro, 9 to DerivedValue { 9 }, 15 to SnapshotReader { 15 }, 17 to SheetState(17),
            19 to ScreenViewModel(19), 23 to FlowController().apply { result = 23 }, 21 to StateHolder(mutableStateOf<Any?>(true)),
            27 to ToggleState(mutableStateOf(false)))
        assertEquals(listOf(o, "pk", ro, 9, 15, 17, 19, 23, true, false), ps.map { (b, p) -> run(b, p) })
    }

    @Test fun iteratesAndRejectsWrongPayload() {
        // Branch 28 turns an array into an iterator over its elements, and -1 iterates a list.
        // Giving 28 a list, 29 an array, 6 an Int or 20 a String fails the cast inside the branch.
        assertEquals(listOf(1, 2), (run(28, arrayOf(1, 2)) as Iterator<*>).asSequence().toList())
        assertEquals(listOf(3), (run(-1, listOf(3)) as Iterator<*>).asSequence().toList())
        listOf(28 to listOf(1), 29 to arrayOf(1), 6 to 1, 20 to "pk").forEach { (b, p) ->
            assertThrows(ClassCastException::class.java) { run(b, p) }
        }
    }

    @Test fun buildsCardMetadataRepository() {
        val ctx = RuntimeEnvironment.getApplication()
        val loader = CardMetadataLoader(ctx)
        // With no saved publishable key, branch 5 builds a repository whose remote source is a
        // NoOpMetadataSource of kind 12. It also logs CardMetadataPublishableKeyUnavailable with
        // "pk_undefined" and leaves PaymentSettings.instance null.
        assertEquals(12, ((run(5, loader) as CardMetadataRepository).remote as NoOpMetadataSource).kind)
        assertEquals(listOf(CardMetadataPublishableKeyUnavailable to "pk_undefined"), loader.events)
        assertNull(PaymentSettings.instance)
        // Writing the key and account id into the "payment_settings" preferences makes the next
        // call load PaymentSettings from them and cache the result in PaymentSettings.instance.
        ctx.getSharedPreferences("payment_settings", 0).edit()
            .putString("key_publishable_key", "pk_1").putString("key_account_id", "acct").commit()
        val repo = run(5, loader) as CardMetadataRepository
        val src = repo.remote as RemoteMetadataSource
        assertEquals(CardMetadataPublishableKeyAvailable to "pk_1", loader.events[1])
        assertEquals("acct", PaymentSettings.instance!!.accountId)
        assertEquals("pk_1", src.apiRepository.publishableKeyProvider())
        assertEquals(RequestOptions("pk_1"), src.requestOptions)
        assertEquals("pk_1" to emptySet<String>(), src.analyticsReporter.run { publishableKey to productUsage })
        // One store object serves as both the remote source's work context and the in-memory
        // source's context.
        assertSame(repo.store, src.workContext)
        assertSame(repo.store, repo.inMemory.context)
        assertEquals(23, repo.static.kind)
        assertFalse(src.loading.value)
        // The read-only loading flow mirrors mutableLoading, so a write to the mutable flow shows
        // through it.
        src.mutableLoading.value = true
        assertTrue(src.loading.value)
        // Once instance is set, branch 5 uses it rather than the preferences, which still hold
        // "pk_1", so the request options follow "pk_2".
        PaymentSettings.instance = PaymentSettings("pk_2", null)
        assertEquals(RequestOptions("pk_2"), ((run(5, loader) as CardMetadataRepository).remote as RemoteMetadataSource).requestOptions)
    }

    @Test fun describesAndHashesPolymorphic() {
        val note = Suppress("x")
        // Branch 7 wraps a polymorphic descriptor named with the base class in angle brackets. Its
        // original is a built descriptor with "type" and "value" elements that carries the
        // serializer's annotations.
        val d = run(7, BaseClassSerializer(Number::class, listOf(note))) as ContextBoundDescriptor
        assertEquals("kotlinx.serialization.Polymorphic<Number>", d.serialName)
        assertEquals(Number::class, d.baseClass)
        assertSame(OpenKind, d.kind())
        val b = d.original as BuiltDescriptor
        assertEquals("kotlinx.serialization.Polymorphic", b.serialName)
        assertEquals(listOf("type", "value"), b.elementNames.toList())
        assertEquals("kotlinx.serialization.Polymorphic<Number>", b.elementDescriptors[1].serialName)
        assertEquals(listOf(note), b.annotations)
        // Branch 8 returns the same hash that DescriptorHashing computes from the descriptor and
        // its type parameters.
        assertEquals(DescriptorHashing.hashOf(b, b.typeParameters), run(8, b))
    }

    @Test fun elevationFollowsCounter() {
        // Branch 10 yields an elevation of 8f for a counter of 3 and the same 0f for counters of 0
        // and -1.
        assertEquals(Measure(8f), run(10, LayoutState(LayoutCounter(3))))
        assertEquals(listOf(Measure(0f)), listOf(0, -1).map { run(10, LayoutState(LayoutCounter(it))) }.distinct())
    }

    @Test fun inflatesBindings() {
        // Branch 11 inflates the dialog binding from a ChallengeScreen activity, and branch 14
        // inflates the card-scan binding from a CardScanActivity. The first child of each root is
        // the view the binding requires.
        val dialog = run(11, Robolectric.buildActivity(ChallengeScreen::class.java).get()) as SubmitDialogBinding
        assertSame(dialog.progressBar, dialog.root.getChildAt(0))
        val scan = run(14, Robolectric.buildActivity(CardScanActivity::class.java).get()) as CardScanBinding
        assertEquals(R.id.fragment_container, scan.root.getChildAt(0).id)
        fun bare(a: Activity) = a.apply {
            // The factory replaces the progress indicator and the fragment container with plain
            // Views that get no id, so the binding cannot find them.
            layoutInflater.factory = LayoutInflater.Factory { n, c, _ -> if (n.endsWith("Indicator") || n.endsWith("ContainerView")) View(c) else null }
        }
        listOf(11 to "progress_bar", 14 to "fragment_container").forEach { (b, id) ->
            val a = bare(Robolectric.buildActivity(if (b == 11) ChallengeScreen::class.java else CardScanActivity::class.java).get())
            // The failed lookup throws a NullPointerException whose message names the missing view
            // by its full resource name.
            val e = assertThrows(NullPointerException::class.java) { run(b, a) }
            assertEquals("Missing required view with ID: com.pilihkontraktor.seller:id/$id", e.message)
        }
    }

    @Test fun keepsPlaceholders() {
        val t = "Hi {first} {last}"
        // Branch 12 returns the template text unchanged, with the placeholders left in their
        // braces.
        assertEquals(t, run(12, TemplateText(t, listOf(Placeholder("first"), Placeholder("last")))))
    }

    @Test fun mapsSelectionToItem() {
        val s = SavedSelection("pm")
        val n = NewSelection()
        // Branch 13 maps the controller's saved selection to a SavedSelectionItem and a new
        // selection to a NewSelectionItem. It returns null when the controller has no selection.
        assertEquals(SavedSelectionItem(s), run(13, CheckoutScreenModel(CheckoutController(s))))
        assertEquals(NewSelectionItem(n), run(13, CheckoutScreenModel(CheckoutController(n))))
        assertNull(run(13, CheckoutScreenModel(CheckoutController())))
    }

    @Test fun buildsDisplayModel() {
        // Branch 18 copies the three option fields, in order, after a leading 228 in the
        // DisplayModel.
        assertEquals(DisplayModel(228, "m", true, false), run(18, DisplayOptions("m", true, false)))
    }

    @Test fun invalidatesNode() {
        val node = Node()
        // Branch 22 invalidates the node exactly once and does nothing for a null payload.
        run(22, node)
        assertEquals(1, node.invalidations)
        assertEquals(Unit, run(22, null))
    }

    @Test fun buildsGooglePayRepository() {
        val ctx = RuntimeEnvironment.getApplication()
        // Branch 26 builds a repository whose client environment is 1 when the config says
        // Production.
        val repo = run(26, GooglePayConfig(GooglePayEnvironment.Production, PaymentsClientFactory(ctx))) as GooglePayRepository
        assertEquals(1, repo.client.environment)
    }
}
