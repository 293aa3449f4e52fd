/*
 * Exercises ValueHolder, built from a kind number, a wrapped object or both, under Robolectric so
 * that views, loopers and system services exist. Each test sets up one delegate and checks what
 * ValueHolder forwards or derives from it. The helper n flattens form elements for comparison, and
 * In serves peeks from a byte array.
 */
package app.ui.wrapper

import android.content.ClipData
import android.net.ConnectivityManager
import android.os.*
import android.view.*
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.HostMenuProvider
import arguments.FormArguments
import billing.*
import com.pilihkontraktor.seller.R
import compat.*
import descriptors.*
import deserialization.DeserializedFragment
import elements.*
import formspecs.*
import kotlinx.coroutines.runBlocking
import lazyjava.LazyPackageFragment
import lazyjava.LazyPackageFragment.*
import menu.*
import menuview.ActionPresenter
import metadata.*
import names.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*
import pointer.*
import recycler.*
import reflection.RuntimeJavaClass
import text.ResolvableText
import java.io.*
import java.util.Optional

@RunWith(RobolectricTestRunner::class)
class ValueHolderTest {
    private val ctx = RuntimeEnvironment.getApplication()
    private fun f(s: String) = FieldIdentifier(s)
    private fun rt(vararg a: Any) = ResolvableText(a)

    /**
     * Flattens an element into a comparable value. Text fields become identifier plus initial
     * value, so "t" with none gives "tnull"; sections become their title resource followed by
     * their flattened fields; unlisted types pass through for equals.
     */
    private fun n(e: Any?): Any? = when (e) {
        is SectionElement -> listOf(e.titleRes) + e.fields.map(::n)
        is TextFieldElement -> e.identifier.v1 + e.controller.initialValue
        is IbanElement -> e.controller.initialValue
        is SimpleDropdownElement -> (e.controller.config as dropdown.DropdownConfig).labelRes
        is CountryElement -> (e.controller.config as CountryConfig).allowedCountryCodes
        is CheckboxElement -> e.controller.isChecked to e.controller.label
        is OtpElement -> e.identifier.v1
        is EmptyElement -> 0
        is MandateTextElement -> e.text
        else -> e
    }

    private class In(val d: ByteArray) : extractor.PeekableInput {
        override var peekPosition = 0L
        /**
         * Moves peekPosition first, then copies the l bytes ending at the new position, or throws
         * EOFException once it passes the end. A failed peek still leaves the position advanced.
         */
        override fun peekFully(t: ByteArray, o: Int, l: Int, a: Boolean) = advancePeekPosition(l, a).also {
            if (peekPosition > d.size) throw EOFException()
            System.arraycopy(d, peekPosition.toInt() - l, t, o, l)
        }
        override fun advancePeekPosition(l: Int, a: Boolean) = true.also { peekPosition += l }
    }

    @Test fun construction() {
        val v = View(ctx)
        // A View is expected to give a ModernPlatformImpl that targets and is hosted by that view.
        // Kind 18 with no object gives a CopyOnWriteArrayList.
        val p = ValueHolder(v).value as ModernPlatformImpl
        assertEquals(listOf(v, v), listOf(p.target, p.hostView))
        assertTrue(ValueHolder(18).value is java.util.concurrent.CopyOnWriteArrayList<*>)
    }

    @Test fun bounds() {
        val v = View(ctx).apply {
            left = 100; right = 200
            layoutParams = ItemLayoutParams(0, 0).apply { decorInsets.set(8, 0, 6, 0); leftMargin = 4; rightMargin = 3 }
        }
        val h = ValueHolder(0, ListLayout(300, 20).apply { children += v })
        // Decorated edges widen the view by inset plus margin on each side: 100 - 8 - 4 = 88 and
        // 200 + 6 + 3 = 209.
        assertEquals(listOf(1, 280, 88, 209, v), listOf(h.getChildCount(), h.getScrollRange(), h.getDecoratedLeft(v), h.getDecoratedRight(v), h.getChildAt(0)))
    }

    @Test fun contentInfoAndToString() {
        val clip = ClipData.newPlainText("l", "x")
        val ci = ContentInfo.Builder(clip, 4).setFlags(1).build()
        val h = ValueHolder(ci)
        // Kind 13 forwards clip, source 4 and flags 1, and toString wraps the ContentInfo's own
        // text in ContentInfoCompat{...}.
        assertEquals(listOf(13, ci, clip, 4, 1, "ContentInfoCompat{$ci}"), listOf(h.kind, h.getContentInfo(), h.getClip2(), h.getSource2(), h.getFlags2(), "$h"))
        val pf = pager.PageFragment()
        val o = ValueHolder(15, pf)
        assertEquals("${o.javaClass.name}@${Integer.toHexString(o.hashCode())}{fragment=$pf}", "$o")
    }

    @Test fun methodCall() {
        val cm = ctx.getSystemService(ConnectivityManager::class.java)!!
        val got = ArrayList<Any?>()
        val r = object : bridge.ReplyResult {
            override fun success(r: Any?) { got += r }
            override fun notImplemented() { got += 0 }
            override fun error(code: String, message: String?, details: Any?) {}
        }
        // Through the method channel, "check" must reply success with ["mobile"] from the
        // Robolectric connectivity manager, and the unknown "x" must reply notImplemented, logged
        // here as 0.
        for (m in listOf("check", "x")) ValueHolder(0, PlatformImpl(0, cm)).onMethodCall(channel.MethodInvocation(m, null), r)
        assertEquals(listOf(listOf("mobile"), 0), got)
    }

    @Test fun toolbar() {
        val m = MenuModel()
        val got = ArrayList<Any>()
        val tb = Toolbar().apply {
            d0.providers += HostMenuProvider(object : HostMenuProvider.Target { override fun onPrepareMenu(menu: MenuModel) { got += menu } })
            l0 = object : Toolbar.ModeCallback { override fun F(menu: MenuModel) { got += 0 } }
            e.N = ActionPresenter()
        }
        val h = ValueHolder(0, tb)
        h.notifyMenuUpdated(m)
        tb.e.N!!.overflowShowing = true
        h.notifyMenuUpdated(m)
        // Across both updates the menu provider sees the menu once and the mode callback fires
        // twice. The only change between the updates is the overflow showing.
        assertEquals(listOf(m, 0, 0), got)
        assertFalse(h.onMenuItemSelected(m, org.robolectric.fakes.RoboMenuItem()))
    }

    @Test fun presenter() {
        val root = MenuModel()
        val sub = SubMenuModel(root)
        val got = ArrayList<Any>()
        val cb = object : PresenterCallback {
            override fun handleNestedMenu(menu: MenuModel) = true
            override fun dispatchMenuClosed(menu: MenuModel, closeAll: Boolean) { got.add(listOf(menu, closeAll, root.isOpen)) }
        }
        root.presenters += cb
        val h = ValueHolder(0, ActionPresenter(root, cb))
        // Only a submenu with a callback counts as nested. The root menu, or a presenter built
        // without a callback, gives false.
        assertEquals(listOf(false, true, false), listOf(h.handleNestedMenu(root), h.handleNestedMenu(sub), ValueHolder(0, ActionPresenter()).handleNestedMenu(sub)))
        h.dispatchMenuClosed(sub, true)
        // Closing the submenu with closeAll true must first notify the root with closeAll false,
        // then the submenu itself, with the root closed both times.
        assertEquals(listOf(listOf(root, false, false), listOf(sub, true, false)), got)
    }

    @Test fun hoverRemoval() {
        val a = MenuModel()
        val b = MenuModel()
        val s = List(2) { SubMenuModel(a).apply { isOpen = false } }
        val e1 = MenuEntry(s[0])
        val h = ValueHolder(0, CascadingPopup(Handler(Looper.getMainLooper())).apply { showingMenus += listOf(ShowingMenu(a), ShowingMenu(b)) })
        val idle = { ms: Long -> ShadowLooper.idleMainLooper(ms, java.util.concurrent.TimeUnit.MILLISECONDS) }
        h.scheduleRemoval(b, MenuEntry(s[1]))
        h.scheduleRemoval(a, e1)
        // Removal fires after 200 ms: at 199 ms b is still open. The next millisecond closes b and
        // opens s[0], the entry scheduled for a, while s[1] stays closed.
        idle(199)
        assertTrue(b.isOpen)
        idle(1)
        assertEquals(listOf(true, false, false), listOf(s[0].isOpen, s[1].isOpen, b.isOpen))
        s[0].isOpen = false
        h.scheduleRemoval(a, e1)
        h.cancelPendingRemoval(a, e1)
        idle(200)
        assertFalse(s[0].isOpen)
    }

    @Test fun byteReader() {
        val h = ValueHolder(0, ByteArrayInputStream(byteArrayOf(9, 9, -1, 2, 7)))
        // skip(-1) skips nothing, and the unsigned short is read big-endian, so the bytes 0xFF and
        // 2 give 255 * 256 + 2 = 65282.
        assertEquals(listOf(0L, 2L, 65282, 7.toShort()), listOf(h.skip(-1), h.skip(2), h.readUnsignedShort(), h.readUnsignedByte()))
        assertThrows(imageparser.EndOfStreamException::class.java) { h.readUnsignedByte() }
        // Even when the stream's own skip always returns 0, skip(10) must report 6, the bytes
        // actually left.
        assertEquals(6L, ValueHolder(0, object : ByteArrayInputStream(ByteArray(6)) { override fun skip(n: Long) = 0L }).skip(10))
    }

    @Test fun lookups() {
        val id = ClassId(FqName("p"), FqName("C"))
        val hit = ClassDataEntry(id)
        fun frag(r: ClassDataEntry?) = DeserializedFragment(FqName("p"), object : ClassLookup { override fun findClassByClassId(classId: ClassId) = r })
        fun h(vararg fs: PackageFragmentEntity) = ValueHolder(0, object : FragmentProvider {
            override fun collectPackageFragments(fqName: FqName, into: MutableCollection<PackageFragmentEntity>) { if (fqName == FqName("p")) into += fs }
        })
        // The first fragment in order that finds the class wins, even when a later one also
        // matches. With only a miss, the result is null.
        assertEquals(listOf(hit, null), listOf(h(frag(null), frag(hit), frag(ClassDataEntry(id))), h(frag(null))).map { it.findClassByClassId(id) })
        val k = keys.LookupKey()
        val l = ValueHolder(0, object : lookup.KeyedLookup { override fun findByKey(o: Any?) = if (o === k) 1 else null })
        assertEquals(listOf(Optional.of(1), Optional.empty<Any>()), listOf(l.findByKey(k), l.findByKey(keys.LookupKey())))
    }

    @Test fun sessionWithToken() {
        fun load(json: String?) = runBlocking {
            ValueHolder(object : connections.ConnectionsRepository {
                override suspend fun fetchSession(s: String) = financial.ConnectionsSession(json.takeIf { s == "s" })
            }).loadSessionWithToken("s")
        }
        val j = "{\"id\":\"t\"}"
        assertEquals(financial.ConnectionsSession(j) to tokens.AccountToken("t", null, 0, false, false), load(j))
        // A null body or one without an id gives IllegalArgumentException, while text that is not
        // JSON raises JSONException.
        for (x in listOf(null, "{}")) assertThrows(IllegalArgumentException::class.java) { load(x) }
        assertThrows(org.json.JSONException::class.java) { load("x") }
    }

    @Test fun peekId3() {
        fun hdr(a: Int, b: Int) = "ID3".toByteArray() + byteArrayOf(4, 0, 0, 0, 0, a.toByte(), b.toByte())
        val input = In(hdr(0, 12) + "TXXX".toByteArray() + byteArrayOf(0, 0, 0, 2, 0, 0) + "hi".toByteArray() + hdr(1, 0x48) + ByteArray(210))
        val md = ValueHolder(22).peekId3Data(input, null)!!
        // The first tag's size, 12, covers exactly one TXXX frame (a 10-byte frame header plus
        // "hi"). The second tag's synchsafe size bytes 1 and 0x48 give 128 + 72 = 200. Peeking
        // therefore ends at 10 + 12 + 10 + 200 = 232, before the ten trailing zero bytes, with a
        // single entry.
        assertEquals(listOf("TXXX", "hi", 232L), listOf(md.entries.single().id, String(md.entries[0].data), input.peekPosition))
        val none = In(ByteArray(4))
        // Four bytes hold no ID3 header; the result is null and peekPosition is back at 0.
        assertNull(ValueHolder(22).peekId3Data(none, null))
        assertEquals(0L, none.peekPosition)
    }

    @Test fun pointerChanges() {
        val h = ValueHolder(17)
        fun ev(t: Long, pos: Long, down: Boolean): List<Any> {
            val b = PointerEventBatch(arrayListOf(PointerSample(1, t, pos, down, 1f, 0, listOf<Any>(), 0, 0, pos + 100)))
            val r = h.produceChanges(b) { it - 90 }
            val c = r.changes.get(1) as PointerChange
            assertSame(b, r.event)
            return listOf(c.position, c.previousUptime, c.previousPosition, c.previousDown)
        }
        // The first sample reports itself as previous, with previousDown false. Later samples take
        // the prior sample's time, down flag and last field (pos + 100) run through the converter,
        // for example 105 - 90 = 15.
        assertEquals(listOf(5L, 1L, 5L, false), ev(1, 5, true))
        assertEquals(listOf(7L, 1L, 15L, true), ev(2, 7, true))
        assertEquals(listOf(8L, 2L, 17L, true), ev(3, 8, false))
        // The up event leaves the LongKeyedArray marked as garbage, and the next down at t = 4
        // starts again with no history.
        assertTrue((h.value as collection.LongKeyedArray).garbage)
        assertEquals(listOf(9L, 4L, 9L, false), ev(4, 9, true))
    }

    @Test fun resolveClass() {
        val entry = object : ClassEntity { override fun innerClassesScope(): ClassifierScope = TODO() }
        val scope = object : ClassifierScope { override fun contributedClassifier(name: Name, origin: tracking.LookupOrigin) = entry.takeIf { "$name" == "Entry" } }
        val js = JavaClassScope()
        js.classes[Name.identifier("Map")] = object : ClassEntity { override fun innerClassesScope() = scope }
        val p = javapackages.JavaPackageProvider()
        p.fragments[FqName("java.util")] = LazyPackageFragment(PackageScope(js))
        // Map.Entry resolves by finding Map in the java.util fragment and then Entry in its
        // inner-classes scope. String's package has no fragment, so it gives null.
        assertEquals(listOf(entry, null), listOf(Map.Entry::class.java, String::class.java).map { ValueHolder(0, p).resolveClass(RuntimeJavaClass(it)) })
    }

    @Test fun formElements() {
        val specs = listOf(SepaMandateSpec(MerchantTextSpec(f("sm"))), StaticTextSpec(7, f("s")), PromoTextSpec(f("p")), InfoTextSpec(f("i")),
            EmptySpec(), MerchantTextSpec(f("m")), AuthorizationSpec(f("a")), BacsAccountSpec(f("sc"), f("an")), BacsConfirmSpec(f("bc")),
            BankDropdownSpec(f("bd")), OtpSpec(), NameSpec(TextInputSpec(f("n"))), EmailSpec(f("e")), PhoneSpec(f("ph")), TextInputSpec(f("t")),
            RoutingNumberSpec(f("r")), IbanSpec(f("ib")), KlarnaHeaderSpec(f("k")), DropdownSpec(f("d"), DropdownLabel(5), listOf("x")),
            CountrySpec(f("c"), setOf("DE")), AddressSpec(f("ad"), hideCountry = true),
            PaymentMandateSpec(MandateTextSpec(f("pm"))), SetupMandateSpec(MandateTextSpec(f("su"))))
        // Initial values are keyed by field identifier. "TRUE" for bc must check the confirm box,
        // and the city comes from shippingValues.
        val args = FormArguments("Shop", initialValues = mapOf(f("sc") to "1", f("n") to "2", f("bc") to "TRUE", f("bd") to "3", f("ib") to "4"),
            shippingValues = mapOf(f("ad[city]") to "5"))
        val m = rt("Shop")
        val m2 = rt("Shop", "Shop")
        // Elements keep spec order except the four mandate texts, two with the merchant name once
        // and two with it twice, which come last. The hidden-country address adds its five fields
        // flat.
        assertEquals(listOf(StaticTextElement(7, f("s")), PromoTextElement(f("p")), InfoTextElement(f("i")), 0, AuthorizationElement(f("a"), "Shop"),
            listOf(R.string.stripe_bacs_bank_account_title, "sc1", "annull"), true to m, BankDropdownElement(f("bd"), BankOptions.ALL, "3"),
            "otp", "n2", "enull", "phnull", "tnull", listOf(null, "rnull"), listOf(null, "4"),
            StaticTextElement(R.string.stripe_klarna_buy_now_pay_later, f("k")), listOf(null, 5), listOf(null, setOf("DE")),
            "ad[line1]null", "ad[line2]null", "ad[city]5", "ad[postal_code]null", "ad[state]null", m, m, m2, m2),
            ValueHolder(args).transformSpecsToElements(specs, listOf<Any>()).map(::n))
    }

    @Test fun formRules() {
        val args = FormArguments("Shop", BillingConfig(CollectionMode.Never, email = CollectionMode.Always, address = AddressCollectionMode.Full), true)
        val specs = listOf(PlaceholderSpec(PlaceholderField.SepaMandate), NameSpec(TextInputSpec(f("n"))),
            PlaceholderSpec(PlaceholderField.BillingAddressWithoutCountry), PlaceholderSpec(PlaceholderField.Phone), PlaceholderSpec(PlaceholderField.Unknown))
        // Name collection Never drops the NameSpec, email Always adds an email field that no spec
        // asks for, and Unknown adds nothing. The SEPA mandate placeholder becomes the merchant
        // text, placed last.
        assertEquals(listOf("line1", "line2", "city", "postal_code", "state").map { "billing_details[address][$it]null" } +
            listOf("billing_details[phone]null", "billing_details[email]null", rt("Shop")),
            ValueHolder(args).transformSpecsToElements(specs, listOf(PlaceholderField.Phone)).map(::n))
        // A spec type with no branch must throw MissingBranchException with code 0.
        assertEquals(0, assertThrows(errors.MissingBranchException::class.java) { ValueHolder(args).transformSpecsToElements(listOf(object : FormSpec {}), listOf<Any>()) }.code)
    }
}
