/*
 * Exercises SwitchLambda, which picks a behaviour from an integer kind, casts its receiver to the
 * type that kind expects, and acts on it when invoked. Each test groups related kinds and checks
 * the result together with the side effects on the receiver. A receiver of the wrong type fails
 * with ClassCastException only at invocation. Kinds 29 and -1 share one behaviour: the receiver is
 * taken as a focus target and its focus is cleared.
 */
package app.compose.internal

import android.graphics.Shader
import android.view.View
import android.view.inputmethod.*
import androidx.compose.runtime.*
import androidx.compose.ui.*
import androidx.lifecycle.*
import binaries.BinaryClass
import builtins.BuiltinNames
import constants.*
import controls.*
import focus.*
import focus.FocusState.*
import focusmanager.FocusInvalidator
import foundation.DraggableSource
import geometry.*
import input.TextInputHost
import java.lang.annotation.*
import javaannotations.*
import javamodel.*
import kotlin.coroutines.*
import kotlinx.coroutines.CompletableDeferred
import memberscope.MemberScope
import names.*
import node.*
import nullability.NullabilitySettings
import nullability.ReportLevel.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import popup.PopupLayout
import renderer.*
import resolution.ResolverComponents
import runtime.*
import saveable.*
import scopes.*
import selection.HandleInfo
import snapshots.SnapshotObserver
import spans.ShaderSpan
import text.*
import toggle.ToggleHolder
import widgets.*

@RunWith(RobolectricTestRunner::class)
class SwitchLambdaTest {
    // A new SwitchLambda is built and invoked for every call, so any state that persists between
    // calls lives in the receiver.
    private fun sw(k: Int, r: Any?) = SwitchLambda(k, r).invoke()

    @Test fun values() {
        assertEquals(42, sw(1, ValueSource { 42 }))
        val src = object : DraggableSource {}; val a = sw(2, src) as OffsetAdapter
        // Kind 2 builds a new OffsetAdapter on each call. The adapter wraps the given source and
        // starts at offset 0.
        assertNotSame(a, sw(2, src)); assertSame(src, a.source); assertEquals(0f, a.offset)
        assertEquals(Offset(77L), sw(5, HandleInfo(77L)))
        assertEquals(Offset(3f, 4f), sw(6, mutableStateOf(Offset(3f, 4f))))
        val mod = object : Modifier {}
        // Kind 7 chains the holder's modifier with PrimaryElement, with the holder's modifier
        // first.
        assertEquals(listOf(mod, PrimaryElement.INSTANCE), (sw(7, PrimaryHolder(mod)) as Modifier).elements)
        assertSame(SecondaryElement.INSTANCE, sw(9, SecondaryHolder()))
        // Kind 8 fires the action exactly once and returns true.
        var fired = 0; assertEquals(true, sw(8, TriggerAction { fired++ })); assertEquals(1, fired)
        val pl = PopupLayout()
        // Kind 21 returns true only once both `parentLayoutCoordinates` and `popupContentSize` are
        // set. Either one alone still gives false.
        assertEquals(false, sw(21, pl)); pl.parentLayoutCoordinates = 1
        assertEquals(false, sw(21, pl)); pl.popupContentSize = 5L
        assertEquals(true, sw(21, pl))
        val done = i_2().apply { m = 1 }
        // Kind 22 clears `m` and returns Unit.
        assertEquals(Unit, sw(22, done)); assertNull(done.m)
        val owner = object : ViewModelStoreOwner { override val viewModelStore = ViewModelStore() }
        assertSame(k0_2.i(owner), sw(23, owner))
        val d = CompletableDeferred<Unit>()
        // Kind 24 completes the deferred. The first call returns true and the second returns
        // false, because it is already completed.
        assertEquals(listOf(true, false, true), listOf(sw(24, d), sw(24, d), d.isCompleted))
        // A ValueSource is expected for kind 1, so passing a DraggableSource fails the cast.
        assertFailsWith<ClassCastException> { sw(1, src) }
    }

    private inline fun <reified T : Throwable> assertFailsWith(noinline f: () -> Unit): T = assertThrows(T::class.java, f)

    @Test fun textNodes() {
        val t3 = AnnotatedTextNode(); val t4 = SimpleTextNode(); val ln = LayoutNode().apply { setNodes(t3, t4) }
        t3.substitution.value = 1; t4.substitution.value = 1
        // Kinds 3 and 4 clear the node's substitution and return true.
        assertEquals(listOf(true, true, null, null), listOf(sw(3, t3), sw(4, t4), t3.substitution.value, t4.substitution.value))
        // Each of the two calls invalidates semantics, measure and draw once on the shared layout
        // node, so every counter ends at 2.
        assertEquals(listOf(2, 2, 2), listOf(ln.semanticsInvalidations, ln.measureInvalidations, ln.drawInvalidations))
    }

    @Test fun items() {
        val owner = ScopeOwner(); val scope = ItemsScope(owner); val s = ItemsState(null, scope)
        val kept = ItemEntry(2); s.items += listOf(ItemEntry(1, false), kept)
        // With no `currentKey` set, kind 10 leaves both entries in place.
        assertEquals(Unit, sw(10, s)); assertEquals(2, s.items.size)
        s.currentKey = 1; sw(10, s)
        // After `currentKey` is set to 1, the entry `ItemEntry(1, false)` is dropped, `kept`
        // survives, and the scope is queued in its owner's `pending` set.
        assertEquals(listOf(kept), s.items); assertEquals(setOf(scope), owner.pending)
        // Kind 10 must still return normally once the scope's owner is null, and again once the
        // state's scope is null.
        scope.owner = null; sw(10, s); s.scope = null; sw(10, s)
    }

    @Test fun views() {
        val h = TextInputHost(View(RuntimeEnvironment.getApplication()))
        assertTrue(sw(11, ViewRef(h.view)) is InputMethodManager)
        // Kind 12 creates a new BaseInputConnection on each call.
        assertNotSame(sw(12, h) as BaseInputConnection, sw(12, h))
    }

    @Test fun nullability() {
        val o = mapOf(FqName("a.B") to IGNORE, FqName("c") to WARN)
        // Kind 13 renders the global level first, then "under-migration:" plus the migration
        // level, then one "@name:level" entry per override in map order.
        assertArrayEquals(arrayOf("strict", "under-migration:warn", "@a.B:ignore", "@c:warn"), sw(13, NullabilitySettings(STRICT, WARN, o)) as Array<*>)
        // With a null migration level and no overrides, only the global level is emitted.
        assertArrayEquals(arrayOf("warn"), sw(13, NullabilitySettings(WARN, null)) as Array<*>)
    }

    @Test fun annotations() {
        fun v(c: FqName, n: String) = EnumValue(ClassId.topLevel(c), Name.identifier(n))
        val none = emptyMap<Any, Any>(); val f = EnumArgument(ElementType.FIELD)
        // Kind 14 maps Java `RetentionPolicy.CLASS` to Kotlin's `AnnotationRetention.BINARY`,
        // stored under the retention argument name.
        assertEquals(mapOf(ArgumentNames.RETENTION to v(FqName("kotlin.annotation.AnnotationRetention"), "BINARY")), sw(14, RetentionAnnotation(EnumArgument(RetentionPolicy.CLASS))))
        // A non-retention enum, an array or a missing argument each yield an empty map.
        for (arg in listOf(f, ArrayArgument(emptyList()), null)) assertEquals(none, sw(14, RetentionAnnotation(arg)))
        fun t(vararg n: String) = mapOf(ArgumentNames.TARGET to ArrayValue(n.map { v(BuiltinNames.ANNOTATION_TARGET, it) }))
        // Kind 15 maps each ElementType to the AnnotationTarget entry with the same name, keeping
        // order. A single enum argument is wrapped in an array as well.
        assertEquals(t("FIELD", "CONSTRUCTOR"), sw(15, TargetAnnotation(ArrayArgument(listOf(f, EnumArgument(ElementType.CONSTRUCTOR))))))
        assertEquals(t("FIELD"), sw(15, TargetAnnotation(f)))
        assertEquals(none, sw(15, TargetAnnotation(null)))
    }

    @Test fun toggle() {
        val h = ToggleHolder()
        // Kind 16 sets `toggled` to true and returns Unit.
        assertEquals(Unit, sw(16, h)); assertEquals(true, h.toggled.value)
        (h.toggled as MutableState<Any?>).value = "x"
        // A non-Boolean value makes the cast fail, and the value is left as it was.
        assertFailsWith<ClassCastException> { sw(16, h) }
        assertEquals("x", (h.toggled as MutableState<*>).value)
    }

    @Test fun shader() {
        val asked = ArrayList<Long>(); val sh = Shader(); val sp = ShaderSpan { asked += it; sh }
        assertNull(sw(17, sp))
        // Kind 17 returns null before a size is set and while the width is 0. In both cases the
        // factory is never asked.
        sp.sizeState.value = Size(0f, 5f); assertNull(sw(17, sp))
        sp.sizeState.value = Size(4f, 5f); assertSame(sh, sw(17, sp))
        // Only the non-empty size reached the factory, once, as its packed long.
        assertEquals(listOf(Size(4f, 5f).packedValue), asked)
    }

    @Test fun grouping() {
        val e = listOf(KeyEntry(1, null), KeyEntry(2, null), KeyEntry(1, null), KeyEntry(1, "x"), KeyEntry(1, "x"), KeyEntry(1, "x"))
        // Kind 18 groups entries: those with a null second part are keyed by the first part alone,
        // and the others by CompoundKey.
        val g = sw(18, PendingGroup(e)) as GroupedEntries
        // A key seen more than once maps to a list in encounter order. Key 2, seen only once, maps
        // to the entry itself.
        assertEquals(listOf(e[0], e[2]), g[1]); assertSame(e[1], g[2])
        assertEquals(e.subList(3, 6), g[CompoundKey(1, "x")])
    }

    @Test fun frameClock() {
        val r = Recomposer(); var resumed = 0; var held = true
        // Starts a coroutine suspended in `awaitFrame`. On resume it counts the resume and records
        // whether the recomposer's `stateLock` was held at that moment.
        val wait = { suspend { r.awaitFrame() }.startCoroutine(Continuation(EmptyCoroutineContext) { resumed++; held = Thread.holdsLock(r.stateLock) }) }
        // Kind 19 resumes the pending awaiter once, outside the state lock.
        wait(); assertEquals(Unit, sw(19, r)); assertEquals(1, resumed); assertFalse(held)
        assertEquals(RecomposerState.Idle, r.state.value)
        // A second call with no awaiters is harmless. A new awaiter is then left pending for the
        // shutdown check.
        sw(19, r); wait()
        val cause = RuntimeException(); r.close(cause)
        val ex = assertFailsWith<kotlinx.coroutines.CancellationException> { sw(19, r) }
        assertEquals("Recomposer shutdown; frame clock awaiter will never resume", ex.message)
        // After `close`, kind 19 throws with the close cause attached, and the pending awaiter is
        // never resumed, so `resumed` stays at 1.
        assertSame(cause, ex.cause); assertEquals(1, resumed)
    }

    @Test fun memberScopes() {
        val b1 = object : BinaryClass {}; val ms = object : MemberScope {}
        val c = ResolverContext(ResolverComponents { _, b -> if (b === b1) ms else null })
        // Kind 20 asks the resolver for a member scope per binary class in the fragment and keeps
        // only the non-null results.
        assertArrayEquals(arrayOf(ms), sw(20, PackagePartScopes(PackageFragment(mapOf("a" to object : BinaryClass {}, "b" to b1)), c)) as Array<*>)
    }

    @Test fun saver() {
        val h = SaveableHolder(Saver { s, v -> listOf(s, v) }, 5)
        // Kind 25 passes the holder and its value to the saver. A null value is rejected with this
        // message.
        assertEquals(listOf(h, 5), sw(25, h)); h.value = null
        assertEquals("Value should be initialized", assertFailsWith<IllegalArgumentException> { sw(25, h) }.message)
    }

    @Test fun snapshots() {
        val o = SnapshotObserver(); val got = ArrayList<Any?>()
        // The callback records every scope, reports a change to "w" while handling scope 0, and
        // throws on scope "x".
        val m = o.scopeMap { got += it; if (it == 0) o.notifyChanged(setOf("w")); if (it == "x") error("") }
        // 30 scopes are recorded under "v", scope "t" under "w", and scope "x" under "x".
        repeat(30) { m.record("v", it) }; m.record("w", "t"); m.record("x", "x")
        o.notifyChanged(setOf("v")); sw(26, o)
        // Kind 26 delivers all 30 "v" scopes plus "t" from the nested change, 31 calls in total,
        // each scope exactly once.
        assertEquals((0 until 30).toSet() + "t", got.toSet()); assertEquals(31, got.size)
        assertEquals(0, m.invalidated.size)
        // While `isSending` is true, kind 26 sends nothing.
        o.isSending = true; o.notifyChanged(setOf("v")); sw(26, o); assertEquals(31, got.size)
        o.isSending = false; o.notifyChanged(setOf("x"))
        assertFailsWith<IllegalStateException> { sw(26, o) }
        // The callback's exception propagates, and `isSending` is still reset to false.
        assertFalse(o.isSending)
    }

    @Test fun renderer() {
        val a = setOf(FqName("a")); val src = RendererOptions().apply { excludedTypeAnnotationClasses = a }
        val c = (sw(27, RendererImpl(src)) as RendererImpl).options
        // Kind 27 returns a new renderer whose options copy the source's excluded annotations and
        // add the extension-function and context-parameter type names.
        assertEquals(a + BuiltinNames.EXTENSION_FUNCTION_TYPE + BuiltinNames.CONTEXT_FUNCTION_TYPE_PARAMS, c.excludedTypeAnnotationClasses)
        assertTrue(c.isLocked); assertEquals(a, src.excludedTypeAnnotationClasses)
        // The copied options are locked, so assigning to them throws. The source options keep the
        // original set.
        assertFailsWith<IllegalStateException> { c.excludedTypeAnnotationClasses = a }
    }

    // Creates a focus target in the given state; used by the focus tests below.
    private fun target(s: focus.FocusState) = FocusTargetNode().apply { focusState = s }

    @Test fun focus() {
        val inv = FocusInvalidator(); val log = ArrayList<String>()
        fun ev(n: String) = FocusEventModifierNode { log += n + it }
        val pA = FocusPropertiesModifierNode(true); val eA = ev("A"); val tA = target(Active)
        LayoutNode().apply { setNodes(pA, eA, tA); attach() }
        val eB = ev("B"); val b = LayoutNode().apply { setNodes(eB) }
        for (s in listOf(Captured, Inactive)) b.addChild(LayoutNode().apply { setNodes(target(s)) })
        b.attach()
        val eC = ev("C"); LayoutNode().apply { setNodes(eC, target(Active)); attach() }
        val eD = ev("D"); LayoutNode().apply { setNodes(eD, target(Active)) }
        val pE = FocusPropertiesModifierNode(false); val dE = DelegatingNode()
        val tE = listOf(dE.delegate(target(Active)), dE.delegate(target(Active)))
        LayoutNode().apply { setNodes(pE, ev("E"), dE); attach() }
        val pF = FocusPropertiesModifierNode(false); val tF = target(Active)
        LayoutNode().apply { setNodes(pF, tF) }
        // The invalidator queues the properties nodes A, E and F and the event nodes A, B, C and
        // D.
        inv.focusPropertiesNodes += listOf(pA, pE, pF); inv.focusEventNodes += listOf(eA, eB, eC, eD)
        assertEquals(Unit, sw(28, inv))
        // Event-only nodes B, C and D are handled first, then the nodes reached through properties
        // (A and E), and A logs once even though it is queued twice. B reports Captured from its
        // child targets, unattached D reports Inactive, and E logs Active and then Inactive.
        assertEquals(listOf("BCaptured", "CActive", "DInactive", "AActive", "EActive", "EInactive"), log)
        // E's two delegated targets become Inactive. F stays Active because its layout node was
        // never attached.
        assertEquals(listOf(Inactive, Inactive, Active), (tE + tF).map { it.focusState })
        // After processing, all three queues are empty.
        assertTrue(inv.focusPropertiesNodes.isEmpty() && inv.focusEventNodes.isEmpty() && inv.focusTargetNodes.isEmpty())
        for (n in listOf("FocusProperties", "FocusEvent")) {
            val p = FocusPropertiesModifierNode(false)
            // The event callback re-queues a node while kind 28 is running.
            val e = FocusEventModifierNode { if (n == "FocusEvent") inv.focusEventNodes += eA else inv.focusPropertiesNodes += pA }
            LayoutNode().apply { setNodes(p, e, target(Active)); attach() }
            inv.focusPropertiesNodes += p
            // Kind 28 detects the leftover node and throws, naming the kind of queue it came from.
            assertEquals("Unprocessed $n nodes", assertFailsWith<IllegalStateException> { sw(28, inv) }.message)
            // Both queues are cleared so the next iteration starts clean.
            inv.focusPropertiesNodes.clear(); inv.focusEventNodes.clear()
        }
    }

    @Test fun otherKinds() {
        for (k in listOf(29, -1)) {
            val ev = ArrayList<Any>(); val t = target(Active)
            LayoutNode().apply { setNodes(FocusPropertiesModifierNode(false), FocusEventModifierNode { ev += it }, t); attach() }
            // Both kinds turn the Active target, whose properties node is built with false, into
            // Inactive and send one Inactive event.
            assertEquals(Unit, sw(k, t)); assertEquals(Inactive, t.focusState); assertEquals(listOf(Inactive), ev)
        }
    }
}
