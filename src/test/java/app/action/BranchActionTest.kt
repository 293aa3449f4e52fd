/*
 * Exercises BranchAction under Robolectric: a callable built from an integer kind, a target and a
 * parameter, whose kind picks what it does with them. Each test builds real or recording
 * collaborators, runs one or more kinds through the run helper, and asserts the resulting state,
 * calls, logs, started activities or thrown errors. Several tests stand up local HTTPS or HTTP
 * servers, or swap the default SSL socket factory, a system property or a static field. They
 * restore all of these in finally blocks so later tests see the original global state.
 */
package app.action

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.*
import androidx.compose.runtime.*
import binding.AddressWidgetBinding
import com.pilihkontraktor.seller.R
import com.stripe.android.financialconnections.model.FinancialConnectionsSessionManifest.Pane
import com.stripe.android.financialconnections.ui.FinancialConnectionsSheetNativeActivity
import com.stripe.android.paymentsheet.PaymentSheetNextActionHandlers
import com.stripe.android.paymentsheet.paymentdatacollection.polling.PollingActivity
import com.stripe.android.ui.core.cardscan.CardScanActivity
import com.stripe.android.view.ShippingInfoWidget
import com.sun.net.httpserver.*
import composables.ComposableContent
import confirm.ConfirmParams
import confirmation.ConfirmationState
import connerrors.ConnectionException
import descriptors.*
import diskcache.DiskCache
import events.ActionEvent
import forms.*
import handlers.HandlerConfig
import image.ImageLoader
import input.InputValue
import item.NamedItem
import java.io.*
import java.net.*
import java.security.KeyStore
import javax.net.ssl.*
import jsonformat.*
import keyboard.DefaultKeyboardControl
import logging.Logger
import nativeflow.*
import navhost.NavigationState
import navigation.BackStackEntry
import navigation.NavRouter
import network.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import paymentselection.*
import polling.*
import reporting.SelectionReporter
import results.ResultLauncher
import screens.*
import serialenum.*
import serialerrors.SerialFormatException
import sheet.*
import textform.*
import throttle.ClickThrottle
import walletflow.WalletModel

@RunWith(RobolectricTestRunner::class)
class BranchActionTest {
    enum class E { X, Y }

    /**
     * Builds a fresh BranchAction for every call and invokes it at once, returning whatever that
     * kind yields, so no state carries over between runs.
     */
    private fun run(kind: Int, t: Any?, p: Any?) = BranchAction(kind, t, p)()
    /**
     * Compose mutable state lets tests pass observable flags and values that an action can read or
     * change.
     */
    private fun state(v: Any?) = mutableStateOf(v)
    /**
     * Drains pending main-looper tasks so work an action posts has finished before the assertions
     * run.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private val app get() = RuntimeEnvironment.getApplication()

    @Test fun events() {
        // Kind 0 stores the picked item's name on the picker.
        val picker = PickerModel(); run(0, picker, NamedItem("a"))
        assertEquals("a", picker.picked.value)
        val screen = ScreenModel(); val flag = state(false)
        // Kind 1 is run twice with the same flag to show ScreenShown is emitted only once while
        // the flag ends up true.
        run(1, screen, flag); run(1, screen, flag)
        assertEquals(listOf(ScreenShown), screen.events); assertEquals(true, flag.value)
        // Kind 28 pushes the text from the given state into the form model.
        val form = TextFormModel(); run(28, form, state(TextFormState("x")))
        assertEquals("x", form.state.value.text)
    }

    @Test fun guards() {
        var n = 0; val f = { n++ }
        // Kind 2 calls the callback only while the flow is open, so two runs raise n just once.
        run(2, FlowOpen, f); run(2, FlowClosed, f); assertEquals(1, n)
        // A throttle whose last click time is still zero lets the first click through.
        val t = ClickThrottle(); run(13, t, f); assertEquals(2, n)
        val now = System.currentTimeMillis(); t.lastClickTime = now - 100
        // A click 100 ms after the last one is dropped, yet the stored time still moves forward to
        // now.
        run(13, t, f); assertEquals(2, n); assertTrue(t.lastClickTime >= now)
        // With a 500 ms gap the click is accepted and the callback runs again, bringing n to 3.
        t.lastClickTime = now - 500; run(13, t, f); assertEquals(3, n)
    }

    @Test fun callbacks() {
        val got = ArrayList<Any?>(); val one: (Any?) -> Any? = { got += it }
        val iv = InputValue("i"); val ev = ActionEvent("e"); val kb = DefaultKeyboardControl(); val flag = state(true)
        // Kinds 15 and 25 forward their parameter to the one-argument target; kind 24 runs the
        // target first and then the parameter.
        run(15, one, iv); run(25, one, ev); run(24, { got += 1 }, { got += 2 })
        // Kind 26 runs the target whether or not a keyboard control is given; kind 99 sets the
        // flag to false before running its target, which is why the last recorded value is false.
        run(26, { got += 3 }, kb); run(26, { got += 4 }, null); run(99, { got += flag.value }, flag)
        // One hide on the keyboard session shows only the run that had a keyboard control hid it.
        assertEquals(listOf(iv, ev, 1, 2, 3, 4, false), got); assertEquals(1, kb.session.hideCount)
    }

    @Test fun matches() {
        // Kind 3 needs the whole string to match the regex, so aa passes while ab fails even
        // though it starts with a match.
        assertEquals(true, run(3, Regex("a+"), "aa")); assertEquals(false, run(3, Regex("a+"), "ab"))
    }

    @Test fun descriptors() {
        // An enum serializer builds a descriptor listing each constant and reports no overridden
        // descriptor when none is given.
        val s = EnumValueSerializer("E", E.values())
        val d = s.descriptor as EnumValueDescriptor
        assertEquals("E(X, Y)", d.toString()); assertEquals(2, d.elementCount()); assertNull(s.overriddenDescriptor)
        val o = EnumValueDescriptor("O", 0)
        // A supplied descriptor is returned as is instead of being rebuilt.
        assertSame(o, EnumValueSerializer("E", E.values(), o).descriptor)
        // Kind 5 builds a class descriptor named by the string, with one element per enum constant
        // of the serializer and no type parameters.
        val c = run(5, "C", s) as BuiltDescriptor
        assertEquals("C(X: E.X, Y: E.Y)", c.toString()); assertEquals(StructureKinds.CLASS, c.kind()); assertEquals(0, c.typeParameters.size)
    }

    /**
     * Adds one element per alias array; a non-null array is annotated with its names and then with
     * a second annotation holding z.
     */
    private fun desc(d: GeneratedDescriptor, vararg aliases: Array<String>?) = d.apply {
        aliases.forEachIndexed { i, a ->
            addElement("e$i", false)
            if (a != null) { pushAnnotation(AlternateNames(*a)); pushAnnotation(AlternateNames("z")) }
        }
    }

    @Test fun aliases() {
        val f = JsonFormat()
        // Kind 6 maps each alternate name to its element index, so element 0 gives a and b,
        // element 1 gives none and element 2 gives c; z never appears, showing only the first
        // annotation per element is read.
        assertEquals(mapOf("a" to 0, "b" to 0, "c" to 2), run(6, desc(GeneratedDescriptor("D", 3), arrayOf("a", "b"), null, arrayOf("c")), f))
        // A descriptor without alternate names gives an empty map.
        assertEquals(emptyMap<String, Int>(), run(6, desc(GeneratedDescriptor("D", 1), null), f))
        // In an enum descriptor, a name that a later element reuses throws, and the message names
        // both elements and the descriptor.
        val e = assertThrows(SerialFormatException::class.java) { run(6, desc(EnumValueDescriptor("D", 2), arrayOf("a", "b"), arrayOf("b")), f) }
        assertEquals("The suggested name 'b' for enum value e1 is already one of the names for enum value e0 in D(e0, e1)", e.message)
    }

    @Test fun navigation() {
        val nav = NavigationState(); val (a, b, c) = List(3) { BackStackEntry("r$it") }
        // Kind 7 removes the given entry and everything above it, leaving only a.
        nav.backStack += listOf(a, b, c); run(7, nav, state(b))
        assertEquals(listOf(a), nav.backStack)
        val act = FinancialConnectionsSheetNativeActivity(); val r = NavRouter(); r.navigate("consent")
        // Kind 11 switches the activity's flow from open to closed on successive runs; the
        // recorded back navigations are the consent pane and then null.
        run(11, act, r); idle(); assertEquals(FlowOpen, act.j().state.value)
        run(11, act, r); idle(); assertEquals(FlowClosed, act.j().state.value)
        assertEquals(listOf(Pane.CONSENT, null), act.j().backNavigations)
        // Kind 21 pushes the string onto the screen stack.
        val s = ScreenStack(); run(21, s, "x"); assertEquals(listOf("x"), s.screens)
    }

    @Config(qualifiers = "fr-rCA") @Test fun outside() {
        val act = Robolectric.buildActivity(Activity::class.java).get()
        // Under the Canadian French qualifier, kind 8 starts an activity whose page is the fr_CA
        // one.
        run(8, null, act)
        assertEquals("https://static.afterpay.com/modal/fr_CA.html", shadowOf(act).nextStartedActivity.dataString)
        // Kind 9 launches the card scan activity through the result launcher.
        val l = ResultLauncher(); run(9, l, act)
        assertEquals(CardScanActivity::class.java.name, l.launched.single().component!!.className)
        // Kind 10 opens the given address with a view intent.
        run(10, act, "https://localhost/x")
        val i = shadowOf(act).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, i.action); assertEquals("https://localhost/x", i.dataString)
    }

    @Test fun request() {
        val log = ArrayList<String>()
        val client = ApiClient(null, object : Logger {
            override fun debug(msg: String) { log += msg }
            override fun error(msg: String, t: Throwable?) { log += msg }
        })
        // Only the temp file's path is reused; the file itself is removed and deleted again on
        // exit.
        val ks = File.createTempFile("key", ".p12").apply { delete(); deleteOnExit() }
        // Generates an RSA key pair for localhost, with a matching subject alternative name so
        // hostname checks on the connection pass.
        ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-keystore", "$ks", "-storepass", "secret",
            "-keyalg", "RSA", "-dname", "CN=localhost", "-ext", "SAN=dns:localhost").start().waitFor()
        val pw = "secret".toCharArray(); val store = KeyStore.getInstance("PKCS12").apply { load(ks.inputStream(), pw) }
        val ssl = SSLContext.getInstance("TLS")
        // The same keystore serves as both key and trust material, so the client accepts the
        // server's self-signed certificate.
        ssl.init(KeyManagerFactory.getInstance("SunX509").apply { init(store, pw) }.keyManagers,
            TrustManagerFactory.getInstance("PKIX").apply { init(store) }.trustManagers, null)
        // Port 0 lets the system choose a free port.
        val server = HttpsServer.create(InetSocketAddress("localhost", 0), 0)
        server.httpsConfigurator = HttpsConfigurator(ssl)
        server.createContext("/v1") { it.sendResponseHeaders(200, 2); it.responseBody.use { o -> o.write("ok".toByteArray()) } }
        server.start()
        // The default SSL socket factory is swapped so the client trusts the test server, and the
        // finally block puts the old one back.
        val old = HttpsURLConnection.getDefaultSSLSocketFactory(); HttpsURLConnection.setDefaultSSLSocketFactory(ssl.socketFactory)
        try {
            val r = run(12, client, ApiRequest("https://localhost:${server.address.port}/v1")) as ApiResponse
            // One successful call logs exactly one line, the response's string form.
            assertEquals(200, r.code); assertEquals("ok", r.body); assertEquals(listOf(r.toString()), log)
        } finally { server.stop(0); HttpsURLConnection.setDefaultSSLSocketFactory(old) }
        // A port taken from a socket that is closed at once has nothing listening, so the next
        // request cannot connect.
        val url = "https://localhost:${ServerSocket(0).use { it.localPort }}/v1"
        val e = assertThrows(ConnectionException::class.java) { run(12, client, ApiRequest(url)) }
        // The failure carries the URL as its request id, wraps an IOException and logs a fixed
        // error message last.
        assertEquals(url, e.requestId); assertTrue(e.cause is IOException)
        assertEquals("Exception while making Stripe API request", log.last())
    }

    @Test fun handlers() {
        PaymentSheetNextActionHandlers.register("k", "v")
        // Kind 14 returns the registered next-action handlers only when the config flag is set;
        // otherwise it returns an empty map.
        assertEquals(mapOf("k" to "v"), run(14, HandlerConfig(true), app))
        assertEquals(emptyMap<Any, Any>(), run(14, HandlerConfig(false), app))
        // With the handlers unreadable, the error event carries the stored publishable key.
        config.SettingsStore(app).prefs.edit().putString("key_publishable_key", "pk_s").commit()
        val bodies = java.util.concurrent.LinkedBlockingQueue<String>()
        val server = HttpServer.create(InetSocketAddress("localhost", 0), 0).apply {
            // The server queues each request body and answers 200 with no response body.
            createContext("/") { bodies += it.requestBody.readBytes().decodeToString(); it.sendResponseHeaders(200, -1); it.close() }; start()
        }
        val f = PaymentSheetNextActionHandlers::class.java.getDeclaredField("handlers")
        // Unsafe reads and writes the static handlers field directly, and its current value is
        // saved so it can be restored.
        val u = sun.misc.Unsafe::class.java.getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null) as sun.misc.Unsafe
        val saved = u.getObject(u.staticFieldBase(f), u.staticFieldOffset(f))
        try {
            // A system property points analytics at the local server.
            System.setProperty("analytics.endpoint", "http://localhost:${server.address.port}/a")
            // Setting the field to null leaves kind 14 with no handlers to read, so it returns an
            // empty map.
            u.putObject(u.staticFieldBase(f), u.staticFieldOffset(f), null)
            assertEquals(emptyMap<Any, Any>(), run(14, HandlerConfig(true), app))
            // Waits up to five seconds for the request body to reach the server.
            assertTrue(bodies.poll(5, java.util.concurrent.TimeUnit.SECONDS)!!.contains("publishable_key=pk_s"))
        } finally {
            u.putObject(u.staticFieldBase(f), u.staticFieldOffset(f), saved)
            // Restores the field, stops the server, clears the property and drops the cached
            // settings instance so later tests start fresh.
            server.stop(0); System.clearProperty("analytics.endpoint"); config.PaymentSettings.instance = null
        }
    }

    /**
     * Builds a checkout sheet whose defaults all favour the link path: a saved selection, a
     * confirmation, a link handler that accepts, vertical layout and a plain screen; each argument
     * can switch one of these off.
     */
    private fun sheet(sel: PaymentSelection = SavedSelection("pm"), conf: Boolean = true, handle: Boolean = true,
                      layout: LayoutMode = LayoutMode.Vertical, screen: Screen = object : Screen {}) =
        CheckoutSheetModel(FormSettings(null), LinkHandler(handle), SheetArguments(layout), SheetNavigator(BackStack { screen })).apply {
            selection.value = sel; if (conf) confirmation.value = ConfirmationState("pi")
        }

    @Test fun buyAndSelect() {
        val rep = SelectionReporter(); val sel = NewSelection(); val m = SelectionSheetModel(sel)
        // Kind 16 reports the sheet's selection and dismisses the sheet.
        run(16, rep, m); assertEquals(listOf(sel), rep.reported); assertTrue(m.dismissed)
        // Kind 17 on a sheet meeting every condition hands the saved method to the link handler
        // and does not check out.
        val ok = sheet(); run(17, rep, ok)
        assertEquals("pm", ok.linkHandler.pending!!.first); assertTrue(ok.checkouts.isEmpty())
        // Completing the link stores its result back on the sheet.
        ok.linkHandler.complete("r"); assertEquals("r", ok.linkResult)
    }

    @Test fun selectChecksOut() {
        val rep = SelectionReporter()
        // Each sheet breaks one condition: a new selection, no confirmation, a declining handler,
        // horizontal layout or a loading screen; every one checks out from the bottom buy button
        // instead.
        for (m in listOf(sheet(NewSelection()), sheet(conf = false), sheet(handle = false), sheet(layout = LayoutMode.Horizontal), sheet(screen = LoadingScreen))) {
            run(17, rep, m); assertNull(m.linkHandler.pending)
            assertEquals(listOf(m.selection.value to CheckoutSource.SheetBottomBuy), m.checkouts)
        }
        // Kind 17 reports the selection on every run, so five sheets give five reports.
        assertEquals(5, rep.reported.size)
    }

    @Test fun wallet() {
        // Kind 18 confirms the params on the wallet model once the main looper has run.
        val w = WalletModel(); val p = ConfirmParams("s"); run(18, w, p); idle()
        assertSame(p, w.confirmed.value)
    }

    @Test fun diskCache() {
        // Kind 19 opens a disk cache in a fixed folder under the app's cache directory.
        val c = run(19, ImageLoader(), app) as DiskCache
        assertEquals(File(app.cacheDir, "stripe_image_cache"), c.directory)
        // Replacing that folder with a plain file makes opening fail, so kind 19 returns null and
        // logs one error under its tag.
        c.directory.deleteRecursively(); c.directory.writeText("x")
        assertNull(run(19, ImageLoader(), app))
        assertEquals("error opening cache", ShadowLog.getLogsForTag("stripe_image_disk_cache").single().msg)
    }

    @Test fun addressWidget() {
        // Kind 20 binds the address widget with the widget as root, and the assertion checks each
        // bound view against its expected id.
        val w = ShippingInfoWidget(app); val b = run(20, app, w) as AddressWidgetBinding
        assertSame(w, b.root)
        assertEquals(
            listOf(R.id.country_autocomplete_aaw, R.id.et_address_line_one_aaw, R.id.et_address_line_two_aaw, R.id.et_city_aaw,
                R.id.et_name_aaw, R.id.et_phone_number_aaw, R.id.et_postal_code_aaw, R.id.et_state_aaw, R.id.tl_address_line1_aaw,
                R.id.tl_address_line2_aaw, R.id.tl_city_aaw, R.id.tl_name_aaw, R.id.tl_phone_number_aaw, R.id.tl_postal_code_aaw, R.id.tl_state_aaw),
            with(b) { listOf(countryAutocompleteAaw, etAddressLineOneAaw, etAddressLineTwoAaw, etCityAaw, etNameAaw, etPhoneNumberAaw,
                etPostalCodeAaw, etStateAaw, tlAddressLine1Aaw, tlAddressLine2Aaw, tlCityAaw, tlNameAaw, tlPhoneNumberAaw, tlPostalCodeAaw, tlStateAaw) }.map { it.id })
    }

    @Test fun addressWidgetMissingView() {
        val w = ShippingInfoWidget(app)
        w.setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
            // Clearing the ids of the city and state layouts as they are added leaves binding
            // unable to find them.
            override fun onChildViewAdded(p: View?, c: View?) { if (c!!.id == R.id.tl_city_aaw || c.id == R.id.tl_state_aaw) c.id = View.NO_ID }
            override fun onChildViewRemoved(p: View?, c: View?) {}
        })
        val e = assertThrows(NullPointerException::class.java) { run(20, app, w) }
        // The error names the city layout as the missing view.
        assertEquals("Missing required view with ID: com.pilihkontraktor.seller:id/tl_city_aaw", e.message)
    }

    @Test fun content() {
        var got: Any? = null; val f = { 1 }
        // Kind 22 hands the target a composable built around the action.
        run(22, { x: Any? -> got = x }, f)
        // Running that content with a recording composer shows one call passing f and one group
        // key.
        val c = Composer(); (got as ComposableContent)(c, 0)
        assertEquals(listOf(listOf("action", f)), c.calls); assertEquals(listOf(-152204843), c.groups)
    }

    @Test fun formState() {
        val n = NewSelection(); val args = formargs.FormArguments("m")
        // Builds form input that differs only in its selection.
        fun input(sel: PaymentSelection) = FormInput(true, listOf(1), null, setOf("u"), listOf("card"), true, false, "b", "s", "id", "cs", sel, true)
        // Kind 23 rearranges the input's fields into form state, adds the form arguments and
        // carries a new selection over as newOption.
        assertEquals(FormState(true, listOf(1), null, args, listOf("card"), true, false, "b", "s", setOf("u"), n, "cs", "id", true), run(23, input(n), args))
        // A saved selection leaves newOption null.
        assertNull((run(23, input(SavedSelection("pm")), args) as FormState).newOption)
    }

    @Test fun polling() {
        val a = PollingActivity()
        // Kind 27 leaves the result unset while polling is active and publishes the status once
        // polling has failed.
        run(27, a, state(PollingState(PollingStatus.Active))); assertFalse(a.x.isInitialized())
        run(27, a, state(PollingState(PollingStatus.Failed))); assertEquals(PollingStatus.Failed, a.x.value.result.value)
    }
}
