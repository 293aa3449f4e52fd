/*
 * Runs ComposableLambda against a recording Composer that logs content calls, groups, nodes and
 * side effects, and checks what each kind does around one shared ComposableContent. Kinds 3 and 6
 * provide text style, indication and selection colors before the content runs. Kind 7 also records
 * a SystemBarsEffect tied to the window that hosts the current view. Kind 8 wraps the content in a
 * column layout node. The content records the value it received and the three locals it reads, so
 * every test compares those records.
 */
package app.lambda

import android.app.Activity
import android.app.Dialog
import android.content.ContextWrapper
import android.view.View
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import composables.ComposableContent
import dialogwindow.DialogRootLayout
import indication.IndicationLocals.LOCAL_INDICATION
import layout.Arrangements
import layout.ColumnPolicy
import material.TextLocals.LOCAL_TEXT_STYLE
import modifier.Alignments
import node.LayoutNode
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import style.RippleIndication
import style.SelectionColorDefaults
import style.SystemBarsEffect
import style.ThemeColors
import style.ThemeValues.LOCAL_THEME_COLORS
import text.TextStyleSpec
import textselection.SelectionLocals.LOCAL_SELECTION_COLORS

@RunWith(RobolectricTestRunner::class)
class ComposableLambdaTest {
    /**
     * The content records its second argument together with the text style, indication and
     * selection colors it reads; its key 99 shows up as the last group.
     */
    private val content = ComposableContent({ c: Any?, f: Any? ->
        (c as Composer).record(f, c.consume(LOCAL_TEXT_STYLE), c.consume(LOCAL_INDICATION), c.consume(LOCAL_SELECTION_COLORS))
    }, true, 99)
    /**
     * plain is the record when no locals are provided; themed is the record when theme colors are
     * in scope.
     */
    private val plain = listOf(0, TextStyleSpec(), null, null)
    private val themed = listOf(0, TextStyleSpec(includeFontPadding = true), RippleIndication(5), SelectionColorDefaults.DEFAULT)

    @Test fun plainKindsRunContentWithZero() {
        // A composer willing to skip still runs the content when the lambda is invoked with 7.
        // These kinds, including the unlisted -1, pass 0 to the content.
        for (k in listOf(0, 1, 2, 4, 5, 9, 10, 11, -1)) {
            val c = Composer().apply { skipping = true }
            ComposableLambda(content, k)(c, 7)
            assertEquals(listOf(plain), c.calls)
        }
    }

    @Test fun skipsOnlyWhenFlagsAndComposerAllow() {
        // Invoked with 6 on a composer willing to skip, every kind skips once and records neither
        // calls nor groups.
        for (k in 0..11) {
            val c = Composer().apply { skipping = true }
            ComposableLambda(content, k)(c, 6)
            assertEquals(1, c.skips)
            assertTrue(c.calls.isEmpty() && c.groups.isEmpty())
        }
        // The same 6 on a composer that is not skipping runs the content.
        val c = Composer()
        ComposableLambda(content, 0)(c, 6)
        assertEquals(listOf(plain), c.calls)
    }

    @Test fun kinds3And6ProvideLocals() {
        val c = Composer()
        ComposableLambda(content, 3)(c, 0)
        // Kind 3 provides a text style with weight 500 and no indication or selection colors. Its
        // groups are a fixed key followed by the content's 99.
        assertEquals(listOf(listOf(0, TextStyleSpec(fontWeight = 500), null, null)), c.calls)
        assertEquals(listOf(737422529, 99), c.groups)
        // Kind 6 reads theme colors from the composer's locals and provides the themed style, a
        // ripple and the default selection colors.
        val d = Composer().apply { locals[LOCAL_THEME_COLORS] = ThemeColors(0, 5) }
        ComposableLambda(content, 6)(d, 0)
        assertEquals(listOf(themed), d.calls)
        assertEquals(listOf(-2074616908, 99), d.groups)
    }

    @Test fun kind7ColorsActivityWindowAndThemesContent() {
        val a = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The view's context is a ContextWrapper around the activity. The status bar change on the
        // activity's window shows that the lookup reaches the activity through the wrapper.
        val c = Composer().apply { locals[LocalView] = View(ContextWrapper(a)); locals[LOCAL_THEME_COLORS] = ThemeColors(0xFF112233, 5) }
        ComposableLambda(content, 7)(c, 0)
        // Side effects recorded during the call are applied here, before the window is inspected.
        c.applySideEffects()
        assertEquals(0xFF112233.toInt(), a.window.statusBarColor)
        assertTrue(a.window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR != 0)
        assertEquals(listOf(themed), c.calls)
        assertTrue(c.openGroups.isEmpty())
    }

    @Test fun kind7WindowLookupAndRememberedEffect() {
        val a = Robolectric.buildActivity(Activity::class.java).setup().get()
        val d = Dialog(a)
        val v = View(a).also { DialogRootLayout(a, d.window).addView(it) }
        val c = Composer().apply { locals[LocalView] = v }
        val l = ComposableLambda(content, 7)
        // Starts a recomposition, drops earlier effects and runs kind 7 once, expecting exactly
        // one SystemBarsEffect.
        fun effect(): SystemBarsEffect {
            c.recompose()
            c.sideEffects.clear()
            l(c, 0)
            return c.sideEffects.single() as SystemBarsEffect
        }
        val e = effect()
        // A view inside a DialogRootLayout resolves to the dialog's window, not the activity's.
        assertSame(d.window, e.window)
        // With unchanged inputs the same effect comes back, so it is remembered. Changing the
        // theme colors produces a new one.
        assertSame(e, effect())
        c.locals[LOCAL_THEME_COLORS] = ThemeColors(1, 2)
        assertNotSame(e, effect())
        c.locals[LocalView] = View(a.applicationContext)
        // A view built on the application context has no window, so the effect holds null.
        assertNull(effect().window)
        // In edit mode no effect is recorded, but the content still runs once.
        val edit = Composer().apply { locals[LocalView] = object : View(a) { override fun isInEditMode() = true } }
        l(edit, 0)
        assertTrue(edit.sideEffects.isEmpty())
        assertEquals(1, edit.calls.size)
    }

    @Test fun kind8EmitsColumnNodeAroundContent() {
        val c = Composer()
        val l = ComposableLambda(content, 8)
        l(c, 0)
        val n = c.nodes.single() as LayoutNode
        // The node uses a top-arranged, start-aligned column policy, an empty local map and the
        // bare Modifier.
        assertEquals(ColumnPolicy(Arrangements.TOP, Alignments.START), n.measurePolicy)
        assertEquals(emptyMap<Any, Any>(), n.localMap)
        // The hash combines the two outer group keys as first * 31 + second.
        assertEquals(-483455358 * 31 - 1323940314, n.compositeKeyHash)
        assertSame(Modifier, n.modifier)
        assertEquals(listOf(plain), c.calls)
        assertEquals(listOf(-483455358, -1323940314, 125, 2058660585, 99), c.groups)
        assertTrue(c.openGroups.isEmpty() && c.nodeDepth == 0)
        // Recomposing at the same position reuses the node and leaves its hash as set.
        n.compositeKeyHash = 7
        c.recompose()
        l(c, 0)
        assertEquals(7, n.compositeKeyHash)
        c.recompose()
        // An extra group with key 1 shifts the position, so the hash becomes (1 * 31 + first) * 31
        // + second, and no second node is added.
        c.startGroup(1)
        l(c, 0)
        assertEquals((31 - 483455358) * 31 - 1323940314, n.compositeKeyHash)
        assertEquals(1, c.nodes.size)
    }
}
