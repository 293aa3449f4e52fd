/*
 * Checks DispatchFunction, which is built from a kind and a captured target, casts both according
 * to the kind, and applies them to the argument it is invoked with. Each test covers related kinds
 * by their result or by the state they leave on the target. Kind 99 has no dedicated case and
 * produces OTP field values.
 */
package app.dispatch2

import U9.O_2.Mode
import address.*
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.media.MediaPlayer
import android.view.View
import android.widget.ImageView
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composer
import com.pilihkontraktor.seller.R
import com.stripe.android.financialconnections.ui.FinancialConnectionsSheetNativeActivity
import com.stripe.android.paymentelement.embedded.manage.ManageActivity
import composables.ComposableContent
import descriptors.*
import elements.*
import forms.*
import entries.FieldEntry
import jsonelements.*
import jsonformat.AlternateNames
import nativeflow.FlowClosed
import org.json.JSONException
import org.json.JSONObject
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import serializers.*
import java.io.File

@RunWith(RobolectricTestRunner::class)
class DispatchFunctionTest {
    /**
     * A new DispatchFunction is built for every call. The target is captured, and the argument is
     * passed at invocation.
     */
    private fun run(kind: Int, t: Any?, a: Any?) = DispatchFunction(kind, t)(a)
    private val app get() = RuntimeEnvironment.getApplication()

    @Test fun audio() {
        // Registers 1000 ms of media for source "a" so that the shadowed player can prepare and
        // start.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("a"), ShadowMediaPlayer.MediaInfo(1000, 0))
        val p = MediaPlayer(); p.setDataSource("a"); p.prepare(); p.start()
        val h = PlayerHolder(p)
        // Kind 0 pauses the player when the argument is true.
        assertEquals(Unit, run(0, h, true)); assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(p).state)
        run(0, h, false); assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(p).state)
        // A holder without a player is a no-op rather than an error.
        run(0, PlayerHolder(null), true)
    }

    @Test fun forwards() {
        val g = g9.f_2(); run(1, g, "x"); assertEquals("x", g.value.value)
        // Kind 5 returns the match group at the given index; index 1 captures "b".
        assertEquals("b", (run(5, Hc.j_2(Regex("a(b)").find("ab")!!), 1) as MatchGroup).value)
        // Kind 14 returns the value stored under the target's key.
        assertEquals(7, run(14, T8.s_2("k"), B9.z_2(mapOf("k" to 7))))
    }

    @Test fun events() {
        val w = B9.w_2(); val file = m9.b_2(File("f"))
        // Kind 2 appends one event wrapping the file.
        assertEquals(Unit, run(2, w, file)); assertEquals(listOf(B9.k0_2(file)), w.events)
        val s = S8.m(); val r = o9.u_2(); run(12, s, r); assertEquals(listOf(r), s.d.results)
        val el = U9.a0_2(); val i = Intent("x"); run(18, el, i); assertSame(i, el.result)
    }

    @Test fun wrappers() {
        val h = na.a_2("h"); val e = na.a_2("e")
        assertSame(h, (run(3, null, h) as F6.C_2).host)
        val v = P7.V0_2(); val msg = D8.p3_2("m"); val n = run(24, v, msg) as Y8.n_2
        assertSame(msg, n.message); assertSame(v, n.m.v); assertNull(n.extra)
        // Kind 25 prefers the captured value and falls back to the argument only when the captured
        // value is null.
        assertSame(e, (run(25, c9.j_2(e), h) as c9.p_2).value); assertSame(h, (run(25, c9.j_2(null), h) as c9.p_2).value)
    }

    @Test fun lazyList() {
        val sc = LazyListScope(); run(4, G7.f_2("T"), sc)
        // Kind 4 adds two items with null keys. The first holds the shared static content.
        assertEquals(listOf(null, null), sc.items.map { it.key }); assertSame(G7.b_2.a, sc.items[0].content)
        val c = sc.items[1].content as ComposableContent; assertEquals(4004632, c.key); assertTrue(c.tracked)
        // The second item is tracked composable content that emits one text call carrying the
        // captured "T".
        val comp = Composer(); c(null, comp, 0); assertEquals(listOf(listOf("text", "T")), comp.calls)
    }

    @Test fun builders() {
        val ann = listOf<Annotation>(AlternateNames("x")); val b = ElementsBuilder("P")
        run(6, BaseClassSerializer(String::class, ann), b)
        assertEquals(listOf("type", "value"), b.elementNames)
        // Kind 6 defines a "type" element of the class's name and a contextual "value" element
        // with no type parameters, and copies the serializer's annotations.
        assertEquals(listOf("kotlin.String", "kotlinx.serialization.Polymorphic<String>"), b.elementDescriptors.map { it.serialName })
        assertEquals(Kind.CONTEXTUAL, b.elementDescriptors[1].kind()); assertEquals(0, (b.elementDescriptors[1] as BuiltDescriptor).typeParameters.size)
        assertEquals(ann, b.annotations)
        val b2 = ElementsBuilder("O"); run(8, ObjectValueSerializer("O", Unit, ann), b2); assertEquals(ann, b2.annotations)
    }

    @Test fun elementText() {
        val d = DescriptorFactory.build("D", StructureKinds.CLASS, emptyArray()) { b: ElementsBuilder -> b.element("x", StringValueSerializer.descriptor) }
        val s = GeneratedClassDescriptor("S", arrayOf("y"), arrayOf(StringValueSerializer.descriptor))
        // Kinds 7 and 9 render the element at the given index as its name, a colon, and its
        // descriptor's serial name.
        assertEquals("x: kotlin.String", run(7, d, 0)); assertEquals("y: kotlin.String", run(9, s, 0))
        // An index past the last element throws.
        assertThrows(IndexOutOfBoundsException::class.java) { run(7, d, 1) }
        assertThrows(IndexOutOfBoundsException::class.java) { run(9, s, 1) }
    }

    @Test fun image() {
        val iv = ImageView(app); iv.visibility = View.INVISIBLE; val bmp = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
        run(10, iv, bmp); assertEquals(View.VISIBLE, iv.visibility); assertSame(bmp, (iv.drawable as BitmapDrawable).bitmap)
        // Kind 10 hides the view with GONE when the bitmap is null, and leaves the last drawable
        // in place.
        run(10, iv, null); assertEquals(View.GONE, iv.visibility); assertSame(bmp, (iv.drawable as BitmapDrawable).bitmap)
    }

    @Test fun encoderChild() {
        val enc = JsonTreeWriter(); enc.tagStack += listOf("a", "b"); val node = JsonNode(1)
        // Kind 11 stores the node under the top tag "b" of the tag stack.
        run(11, enc, node); assertEquals(mapOf("b" to node), enc.content)
    }

    @Test fun manageBack() {
        val m = ManageActivity(); m.navigator = ManageActivity.Navigator(T8.u_2(true))
        run(13, m, null); assertTrue(m.j().actions.isEmpty())
        // Kind 13 records nothing while the current state is built with true. Once it is built
        // with false, kind 13 records a single Back action.
        m.j().b.current = T8.u_2(false); run(13, m, null); assertEquals(listOf(T8.p_2.Back), m.j().actions)
    }

    @Test fun fieldValues() {
        val id = FieldIdentifier("i"); val e = FieldEntry("v", true)
        // Kinds 15, 19 and 20 pair the element's identifier with the given entry.
        for ((k, t) in listOf(15 to U9.D_2(id), 19 to U9.H1_2(id), 20 to U9.P1_2(id))) assertEquals(listOf(id to e), run(k, t, e))
        // Kind 28 stores the Boolean as text, with a false second flag for false.
        assertEquals(listOf(id to FieldEntry("false", false)), run(28, CheckboxFieldElement(id), false))
        assertEquals(listOf(id to FieldEntry("123456", true)), run(99, OtpElement(id, OtpController()), "123456"))
        // Kind 99 marks a six-digit code with true and a five-digit code with false.
        assertEquals(listOf(id to FieldEntry("12345", false)), run(99, OtpElement(id, OtpController()), "12345"))
    }

    @Test fun lookup() {
        val st = U9.F_2(listOf(U9.F_2.Item("a", 1), U9.F_2.Item("b", 2), U9.F_2.Item("a", 3)))
        // Kind 16 returns the first match, so the duplicate "a" yields 1. An unknown name yields
        // null.
        assertEquals(1, run(16, st, "a")); assertNull(run(16, st, "c"))
    }

    @Test fun hiddenBilling() {
        fun hidden(m: Mode, c: String?) = (run(17, U9.O_2(m), c) as Set<*>).toList()
        val all = AddressFieldType.entries.map { it.identifier }
        // In Automatic mode, US, GB and CA show postal code and name and hide every other field.
        for (c in listOf("US", "GB", "CA")) assertEquals(all - AddressFieldType.PostalCode.identifier - AddressFieldType.Name.identifier, hidden(Mode.Automatic, c))
        // Any other country, or none, shows only the name field.
        for (c in listOf("FR", null)) assertEquals(all - AddressFieldType.Name.identifier, hidden(Mode.Automatic, c))
        assertEquals(all, hidden(Mode.Never, "US")); assertEquals(emptyList<Any>(), hidden(Mode.Full, "US"))
    }

    @Test fun factory() {
        val a = Robolectric.buildActivity(Activity::class.java).get()
        // Kind 21 pairs the application first and the activity second.
        val r = run(21, app, a) as V9.d_2.Bound; assertSame(app, r.first); assertSame(a, r.second)
    }

    @Test fun summary() {
        // Kind 22 pairs the key with its value as text. A missing key throws JSONException.
        assertEquals("n" to "5", run(22, JSONObject("{\"n\":5}"), "n"))
        assertThrows(JSONException::class.java) { run(22, JSONObject(), "n") }
    }

    @Test fun nativeClose() {
        val act = FinancialConnectionsSheetNativeActivity(); act.j().closeReason = "x"
        // Kind 23 sets the state to FlowClosed and clears the close reason.
        run(23, act, null); assertEquals(FlowClosed, act.j().state.value); assertNull(act.j().closeReason)
    }

    @Test fun addressFields() {
        val line1 = SimpleTextElement(FieldIdentifier.Line1, SimpleTextFieldController(SimpleTextFieldConfig())); val city = SimpleTextElement(FieldIdentifier("city"), SimpleTextFieldController(null))
        var nav = 0; val dropdown = CountryDropdown()
        val vm = AddressElement(PhoneElement(PhoneController(dropdown)),
            AddressFields(linkedMapOf("US" to listOf(line1, city), "FR" to listOf(line1)), arrayListOf(city)),
            AutocompleteAddressType(setOf("US"), "key") { nav++ }, true, mapOf(FieldIdentifier.Line1 to "1 Main", FieldIdentifier("city") to "Paris"))
        val icon = ((line1.controller as SimpleTextFieldController).config as SimpleTextFieldConfig).trailingIcon
        // For "US", kind 26 returns that country's fields and sets the dropdown to "US".
        assertEquals(listOf(line1, city), run(26, vm, "US")); assertEquals("US", dropdown.countryCode)
        // Because "US" is in the autocomplete set, line1 gets a search trailing icon, and clicking
        // it triggers navigation once.
        assertEquals(TrailingIcon(R.drawable.stripe_ic_search, R.string.stripe_address_search_content_description, true, icon.value!!.onClick), icon.value)
        icon.value!!.onClick!!(); assertEquals(1, nav)
        // The raw values are pre-filled from the initial map.
        assertEquals("1 Main", (line1.controller as SimpleTextFieldController).rawValue.value); assertEquals("Paris", (city.controller as SimpleTextFieldController).rawValue.value)
        // "FR" is not in the autocomplete set, so the icon is removed.
        run(26, vm, "FR"); assertNull(icon.value)
        // A null country returns the fallback list and leaves the dropdown at the last code, "FR".
        assertEquals(listOf(city), run(26, vm, null)); assertEquals("FR", dropdown.countryCode)
        // A country with no field list yields an empty list.
        assertEquals(emptyList<Any>(), run(26, vm, "DE"))
    }

    @Test fun required() {
        assertEquals(FieldError(R.string.stripe_field_required, null), run(27, CheckboxFieldController(true), false))
        // Kind 27 returns the required-field error only when the controller is required and the
        // value is false.
        assertNull(run(27, CheckboxFieldController(true), true)); assertNull(run(27, CheckboxFieldController(false), false))
    }
}
