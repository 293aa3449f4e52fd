/*
 * Verifies SwitchingLambda in two shapes. In the composable shape, three captured values plus a
 * kind are given; invoking it with a Composer and a flag records one call: the target name, the
 * captures in a per-kind order, and a trailing number. In the form shape, form values, an optional
 * binding and an initial map are given; invoking it with a value and entries updates the form, and
 * reports through the binding whether the main value equals the initial one.
 */
package app.dispatch

import aibuttons.AiButtonsState
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.action.CarouselGenerationModel
import collectionlist.SmartCollections
import com.stripe.android.paymentelement.embedded.manage.ManageActivity
import common.DismissHandler
import dialogstate.DialogState
import formentries.FormEntry
import forms.FormBinding
import forms.FormKey.MAIN_VALUE
import forms.FormValues
import forms.RoofTypeForm
import frames.FrameSource
import graphics.ImagePainter
import irongrid.IronGridNode
import kotlinx.coroutines.MainScope
import layout.LayoutAlignment
import localization.LocaleState
import manage.ManageInteractor
import manage.ManageState
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import privacy.PrivacyModel
import productdetails.ProductDetails
import products.ProductDraft
import rooftypes.RoofTypeOptions
import rooms.RoomTypeState
import rooms.ScanLabelState
import rows.RowAction
import rows.RowValue
import screens.ScreenContent
import specs.RoofSpecification
import style.ThemeColors
import styling.CardStyle
import tokens.SmartCollectionToken
import unnamed.ImageContent
import unnamed.ImageModel
import updates.UpdateState

@RunWith(RobolectricTestRunner::class)
class SwitchingLambdaTest {
    private val m = Modifier
    private val z: () -> Any? = { 0 }
    private val z2: () -> Any? = { 1 }
    private val o: (Any?) -> Any? = { 0 }
    private val o2: (Any?) -> Any? = { 1 }

    /**
     * Invokes with a fresh Composer and flag 0, requires the result to be Unit, and returns the
     * single call the Composer recorded.
     */
    private fun run(l: SwitchingLambda) = Composer().also { assertEquals(Unit, l(it, 0)) }.calls.single()

    @Test fun composableKindsPassCapturesInTheirOrder() {
        val a = LayoutAlignment(0f)
        val vm = ManageInteractor(null, null, null, null, null, {}, null, { it }, { it }, { null }, null)
        // Each row gives the kind, the expected call name, the three captures labelled f, s and t,
        // the order the captures take in the call, and the trailing number.
        val rows = listOf(
            listOf(0, "ImageComposables.h", ImageModel(), m, o, "fts", 385),
            listOf(1, "ImageComposables.e", ImageContent(), a, o, "fst", 9),
            listOf(2, "ToggleRow", true, m, z, "sft", 7),
            listOf(3, "ProductCardCarouselGenerationDialog", CarouselGenerationModel(), z, z2, "fts", 1),
            listOf(4, "CreateSmartCollectionTokenNode", SmartCollectionToken(), o, o2, "fts", 9),
            listOf(5, "ShowSmartCollectionsNode", SmartCollections(), z, z2, "fts", 9),
            listOf(6, "AIButtonsFactory", AiButtonsState(), z, o, "fst", 9),
            listOf(7, "AddRoofSpecificationsButton", RoofSpecification(), m, RoofSpecification(), "fts", 1),
            listOf(8, "AddIronGridNodePicture", IronGridNode(), z, IronGridNode(), "fts", 9),
            listOf(9, "FrameExtractorNode", FrameSource(), z, z2, "fts", 9),
            listOf(10, "ManageActivity.h", ManageActivity(), vm, ManageState(true), "ts", 1),
            listOf(11, "ProtectDialog", MainScope(), DismissHandler {}, DialogState(), "fts", 1),
            listOf(12, "StainDialog", MainScope(), z, DialogState(), "fts", 1),
            listOf(14, "ThemedContent", ThemeColors(1, 2), m, ThemeColors(3, 4), "fts", 55),
            listOf(15, "HeaderSection", "t", m, ScreenContent(), "fst", 49),
            listOf(16, "TimerSwitchCase", o, z, o2, "tfs", 1),
            listOf(17, "ProductDetailsInfoScreen", ProductDetails(), z, z2, "fts", 9),
            listOf(18, "UpdateScreen", UpdateState(), z, o, "fts", 9),
            listOf(19, "AddRoomTypeScreen", RoomTypeState(), z, "t", "fts", 7),
            listOf(20, "ScanProductLabelScreen", ScanLabelState(), a, o, "fts", 9),
            listOf(21, "AddRoofTypeScreen", RoofTypeForm(), CardStyle(), RoofTypeOptions(), "fts", 7),
            listOf(22, "AddProductDialog", ProductDraft(), z, z2, "fts", 1),
            listOf(23, "DataPrivacyScreen", PrivacyModel(), "t", ImagePainter(), "fts", 1),
            listOf(24, "ChangeLocaleNode", LocaleState(), z, z2, "fts", 1),
            listOf(25, "MessageDialog", "t", z, z2, "fts", 1),
            listOf(26, "LabeledValueRow", "a", RowValue(), "b", "fts", 513),
            listOf(27, "LabeledActionRow", "a", RowAction(), "b", "fts", 513),
            listOf(-1, "LabeledActionRow", "a", RowAction(), "b", "fts", 513),
        )
        // The constructor receives the captures as f, t, s. The expected call is the name, then
        // the captures in the row's letter order, then the number.
        for (r in rows) {
            val by = mapOf('f' to r[2], 's' to r[3], 't' to r[4])
            // For example, "fst" for kind 1 expects the name, then ImageContent, the alignment and
            // `o`, then 9.
            val want = listOf(r[1]) + (r[5] as String).map { by[it] } + r[6]
            assertEquals("kind ${r[0]}", want, run(SwitchingLambda(r[2], r[4], r[3], 0, r[0] as Int)))
        }
        // The four-argument constructions have no kind. They yield ToggleRow here and
        // TimerSwitchCase below, with the arguments in the order given.
        assertEquals(listOf("ToggleRow", m, false, z, 7), run(SwitchingLambda(m, false, z, 0)))
        assertEquals(listOf("TimerSwitchCase", o2, o, z, 1), run(SwitchingLambda(o2, o, z, 0)))
    }

    @Test fun composableKindsCheckArgsOnlyWhenInvoked() {
        val l = SwitchingLambda("a", "b", RowValue(), 0, 26)
        // Wrong capture types are accepted at construction. Only invoking kind 26 checks them: a
        // null flag gives NullPointerException and a Long flag gives ClassCastException.
        assertThrows(NullPointerException::class.java) { l(Composer(), null) }
        assertThrows(ClassCastException::class.java) { l(Composer(), 0L) }
        // Kind 26 needs a RowValue capture, so a RowAction fails the cast.
        assertThrows(ClassCastException::class.java) { SwitchingLambda("a", "b", RowAction(), 0, 26)(Composer(), 0) }
    }

    @Test fun formKindComparesWithInitialAndUpdatesBinding() {
        val form = FormValues()
        val sent = mutableListOf<String>()
        val l = SwitchingLambda(form, FormBinding("k") { sent += it }, mapOf(MAIN_VALUE to "b", "x" to 1))
        // The form ends with only the last MAIN_VALUE entry, "b". The first argument "a" and the
        // initial map's other key are not kept. Because "b" equals the initial main value, the
        // binding receives "true".
        assertEquals(Unit, l("a", listOf(MAIN_VALUE to FormEntry("z"), MAIN_VALUE to FormEntry("b"))))
        assertEquals(mapOf(MAIN_VALUE to "b"), form.values)
        l("c", emptyList<Any>())
        l(null, emptyList<Any>())
        // "c" replaces the main value. The null call leaves "c" in place.
        assertEquals("c", form.values[MAIN_VALUE])
        // "c" differs from the initial "b", so both later calls send "false".
        assertEquals(listOf("true", "false", "false"), sent)
        assertEquals(false, form.matchesInitial)
    }

    @Test fun formKindWithoutBinding() {
        val form = FormValues(matchesInitial = false)
        val l = SwitchingLambda(form, null, null)
        // With neither binding nor initial map, invocation returns null.
        assertNull(l(null, emptyList<Any>()))
        assertEquals(true, form.matchesInitial)
        l("x", emptyList<Any>())
        assertEquals(false, form.matchesInitial)
        l("", emptyList<Any>())
        // With no initial map, null and "" both count as matching, while "x" does not.
        assertEquals(true, form.matchesInitial)
        // The initial main value must be a String, so an Int fails the cast when invoked.
        assertThrows(ClassCastException::class.java) { SwitchingLambda(form, null, mapOf(MAIN_VALUE to 1))(null, emptyList<Any>()) }
    }
}
