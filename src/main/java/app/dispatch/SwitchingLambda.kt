/*
 * SwitchingLambda packs many different callbacks into one two-argument function: each instance
 * holds an integer kind and three captured values, and invoke uses kind to pick one call. For
 * every kind except 13, the first argument must be a Composer and the second an Int; the captures
 * are cast to the types the chosen function needs and passed on with a ChangedFlags value, and the
 * result is Unit. Kind 13 instead treats the arguments as a text and a list of form entries,
 * writes them into a FormValues, compares them with an initial map and pushes the outcome to a
 * FormBinding. The secondary constructors each store their arguments in a fixed capture order, and
 * that order must match the casts in invoke.
 */
package app.dispatch

import aibuttons.AiButtonsState

import app.action.CarouselGenerationModel

import carousel.CarouselNodes

import collectionlist.SmartCollections

import com.stripe.android.paymentelement.embedded.manage.ManageActivity

import common.DismissHandler
import common.PrivacyScreens

import dialogs.TreatmentDialogs

import dialogstate.DialogState

import features.ProductDialogs
import features.ScanScreens
import features.TimerScreens

import formentries.FormEntry

import forms.FormBinding
import forms.FormKey
import forms.FormValues
import forms.RoofTypeForm

import frames.FrameNodes
import frames.FrameSource

import functions.OneArgFunction
import functions.TwoArgFunction
import functions.ZeroArgFunction

import graphics.ImagePainter

import image.ImageComposables

import irongrid.IronGridNode

import kotlinx.coroutines.CoroutineScope

import layout.LayoutAlignment
import layout.LayoutModifier

import locale.LocaleNodes

import localization.LocaleState

import manage.ManageActions
import manage.ManageState

import privacy.PrivacyModel

import productdetails.ProductDetails

import products.ProductDraft

import roofing.RoofNodes

import rooftypes.RoofTypeOptions

import rooms.RoomTypeState
import rooms.ScanLabelState

import rows.RowAction
import rows.RowValue

import runtime.ChangedFlags
import runtime.Composer

import screens.DetailScreens
import screens.ScreenContent
import screens.UpdateScreens

import smartcollections.SmartCollectionNodes

import specs.RoofSpecification

import styling.CardStyle

import theme.ThemeColors

import tokens.SmartCollectionToken

import toggle.ToggleRows

import unnamed.ImageContent
import unnamed.ImageModel

import updates.UpdateState

/**
 * One two-argument function for many call sites: [kind] selects which call [invoke] makes
 * with the three captured values.
 */
class SwitchingLambda(
    index: Int,
    @JvmField val kind: Int,
    @JvmField val firstCapture: Any?,
    @JvmField val secondCapture: Any?,
    @JvmField val thirdCapture: Any?,
    flag: Boolean,
) : TwoArgFunction {

    /**
     * Builds a kind 13 instance: values becomes firstCapture, initial becomes secondCapture and
     * binding becomes thirdCapture, which matches how branch 13 reads them (arg as the initial
     * map, arg2 as the binding).
     */
    constructor(values: FormValues, binding: FormBinding?, initial: Map<*, *>?) :
        this(0, 13, values, initial, binding, false)

    /**
     * Builds a kind 2 instance with checked as firstCapture, modifier as secondCapture and
     * onToggle as thirdCapture, so branch 2 hands ToggleRow the modifier, the checked state and
     * the callback in that order.
     */
    constructor(modifier: LayoutModifier, checked: Boolean?, onToggle: ZeroArgFunction, index: Int) :
        this(index, 2, checked, modifier, onToggle, false)

    /**
     * The parameter order is first, third, second, so the last two values swap places when stored:
     * a call with (a, b, c, 4, 7) gives firstCapture a, secondCapture c and thirdCapture b for
     * kind 7.
     */
    constructor(first: Any?, third: Any?, second: Any?, index: Int, kind: Int) :
        this(index, kind, first, second, third, false)

    /**
     * Builds a kind 16 instance: the third parameter becomes thirdCapture, so in branch 16
     * TimerSwitchCase gets it first, then the first parameter, then the ZeroArgFunction.
     */
    constructor(third: OneArgFunction, first: OneArgFunction, second: ZeroArgFunction, index: Int) :
        this(index, 16, first, second, third, false)

    /**
     * The unchecked cast covers the List of pairs read in branch 13. If a kind is paired with
     * captures of the wrong types, invoke fails with a ClassCastException at the first cast that
     * does not match.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // In these aliases receiver is firstCapture, arg is secondCapture and arg2 is
        // thirdCapture; many branches pass arg2 before arg, so the order of the call's parameters
        // differs from the order of the fields.
        val receiver = firstCapture
        val arg = secondCapture
        val arg2 = thirdCapture
        when (kind) {
            0 -> {
                val composer = p1 as Composer
                // The Int value is only cast and then dropped; a non-Int second argument still
                // throws here.
                p2 as Int
                ImageComposables.h(receiver as ImageModel, arg2 as OneArgFunction, arg as LayoutModifier, composer, ChangedFlags.update(385))
            }

            1 -> {
                val composer = p1 as Composer
                p2 as Int
                ImageComposables.e(receiver as ImageContent, arg as LayoutAlignment, arg2 as OneArgFunction, composer, ChangedFlags.update(9))
            }

            2 -> {
                val composer = p1 as Composer
                p2 as Int
                ToggleRows.ToggleRow(arg as LayoutModifier, receiver as Boolean?, arg2 as ZeroArgFunction, composer, ChangedFlags.update(7))
            }

            3 -> {
                val composer = p1 as Composer
                p2 as Int
                CarouselNodes.ProductCardCarouselGenerationDialog(
                    receiver as CarouselGenerationModel,
                    arg2 as ZeroArgFunction,
                    arg as ZeroArgFunction,
                    composer,
                    ChangedFlags.update(1),
                )
            }

            4 -> {
                val composer = p1 as Composer
                p2 as Int
                SmartCollectionNodes.CreateSmartCollectionTokenNode(
                    receiver as SmartCollectionToken,
                    arg2 as OneArgFunction,
                    arg as OneArgFunction,
                    composer,
                    ChangedFlags.update(9),
                )
            }

            5 -> {
                val composer = p1 as Composer
                p2 as Int
                CarouselNodes.ShowSmartCollectionsNode(
                    receiver as SmartCollections,
                    arg2 as ZeroArgFunction,
                    arg as ZeroArgFunction,
                    composer,
                    ChangedFlags.update(9),
                )
            }

            6 -> {
                val composer = p1 as Composer
                p2 as Int
                SmartCollectionNodes.AIButtonsFactory(
                    receiver as AiButtonsState,
                    arg as ZeroArgFunction,
                    arg2 as OneArgFunction,
                    composer,
                    ChangedFlags.update(9),
                )
            }

            7 -> {
                val composer = p1 as Composer
                p2 as Int
                RoofNodes.AddRoofSpecificationsButton(
                    receiver as RoofSpecification,
                    arg2 as RoofSpecification,
                    arg as LayoutModifier,
                    composer,
                    ChangedFlags.update(1),
                )
            }

            8 -> {
                val composer = p1 as Composer
                p2 as Int
                RoofNodes.AddIronGridNodePicture(
                    receiver as IronGridNode,
                    arg2 as IronGridNode,
                    arg as ZeroArgFunction,
                    composer,
                    ChangedFlags.update(9),
                )
            }

            9 -> {
                val composer = p1 as Composer
                p2 as Int
                FrameNodes.FrameExtractorNode(
                    receiver as FrameSource,
                    arg2 as ZeroArgFunction,
                    arg as ZeroArgFunction,
                    composer,
                    ChangedFlags.update(9),
                )
            }

            10 -> {
                val composer = p1 as Composer
                p2 as Int
                // Kind 10 calls h on the captured ManageActivity itself, so firstCapture must be
                // that instance, with thirdCapture as the state and secondCapture as the actions.
                ManageActivity.A
                (receiver as ManageActivity).h(arg2 as ManageState, arg as ManageActions, composer, ChangedFlags.update(1))
            }

            11 -> {
                val composer = p1 as Composer
                p2 as Int
                TreatmentDialogs.ProtectDialog(
                    receiver as CoroutineScope,
                    arg2 as DialogState,
                    arg as DismissHandler,
                    composer,
                    ChangedFlags.update(1),
                )
            }

            12 -> {
                val composer = p1 as Composer
                p2 as Int
                TreatmentDialogs.StainDialog(
                    receiver as CoroutineScope,
                    arg2 as DialogState,
                    arg as ZeroArgFunction,
                    composer,
                    ChangedFlags.update(1),
                )
            }

            13 -> {
                // A null text leaves the main value alone; only the list below is applied.
                val text = p1 as String?
                val values = p2 as List<Pair<FormKey, FormEntry>>
                val form = receiver as FormValues
                if (text != null) {
                    // The text is written before the list, so if the list also holds MAIN_VALUE,
                    // the list's entry overwrites it.
                    form.values[FormKey.MAIN_VALUE] = text
                }
                // Each pair is stored under its key with the entry's text; associate keeps the
                // last pair for a repeated key, and putAll replaces existing values. For example,
                // a list with (K, "a") then (K, "b") leaves K as "b".
                form.values.putAll(values.associate { it.first to it.second.text })
                // True when every current value equals the initial one (a missing initial value counts as "").
                val matches = form.values.all { entry ->
                    val initial = (arg as Map<*, *>?)?.get(entry.key) as String? ?: ""
                    initial == entry.value
                }
                // The result is stored on the form whether or not a binding exists.
                form.matchesInitial = matches
                val binding = arg2 as FormBinding?
                if (binding != null) {
                    // The one-entry map lookup gives the text form of matches, "true" or "false",
                    // which is sent to the binding's target.
                    val key = binding.key
                    val value = mapOf(key to matches.toString())[key]
                    if (value != null) {
                        binding.target.update(value)
                    }
                } else {
                    // Without a binding this branch returns null; with one it falls through to
                    // return Unit, so callers can see either result for kind 13.
                    return null
                }
            }

            14 -> {
                val composer = p1 as Composer
                p2 as Int
                // This call takes the flags and the composer first and the theme colours and
                // modifier after them, unlike most branches.
                CarouselNodes.ThemedContent(
                    ChangedFlags.update(55),
                    composer,
                    receiver as ThemeColors,
                    arg2 as ThemeColors,
                    arg as LayoutModifier,
                )
            }

            15 -> {
                val composer = p1 as Composer
                p2 as Int
                // Here arg comes before arg2: secondCapture is the modifier and thirdCapture the
                // screen content.
                UpdateScreens.HeaderSection(
                    receiver as String,
                    arg as LayoutModifier,
                    arg2 as ScreenContent,
                    composer,
                    ChangedFlags.update(49),
                )
            }

            16 -> {
                val composer = p1 as Composer
                p2 as Int
                TimerScreens.TimerSwitchCase(
                    arg2 as OneArgFunction,
                    receiver as OneArgFunction,
                    arg as ZeroArgFunction,
                    composer,
                    ChangedFlags.update(1),
                )
            }

            17 -> {
                val composer = p1 as Composer
                p2 as Int
                DetailScreens.ProductDetailsInfoScreen(
                    receiver as ProductDetails,
                    arg2 as ZeroArgFunction,
                    arg as ZeroArgFunction,
                    composer,
                    ChangedFlags.update(9),
                )
            }

            18 -> {
                val composer = p1 as Composer
                p2 as Int
                UpdateScreens.UpdateScreen(
                    receiver as UpdateState,
                    arg2 as OneArgFunction,
                    arg as ZeroArgFunction,
                    composer,
                    ChangedFlags.update(9),
                )
            }

            19 -> {
                val composer = p1 as Composer
                p2 as Int
                // thirdCapture must be a String here, and firstCapture a RoomTypeState.
                ScreenContent.AddRoomTypeScreen(
                    receiver as RoomTypeState,
                    arg2 as String,
                    arg as ZeroArgFunction,
                    composer,
                    ChangedFlags.update(7),
                )
            }

            20 -> {
                val composer = p1 as Composer
                p2 as Int
                ScanScreens.ScanProductLabelScreen(
                    receiver as ScanLabelState,
                    arg2 as OneArgFunction,
                    arg as LayoutAlignment,
                    composer,
                    ChangedFlags.update(9),
                )
            }

            21 -> {
                val composer = p1 as Composer
                p2 as Int
                // All three captures are data rather than callbacks here: the form, the options
                // and the card style.
                DetailScreens.AddRoofTypeScreen(
                    receiver as RoofTypeForm,
                    arg2 as RoofTypeOptions,
                    arg as CardStyle,
                    composer,
                    ChangedFlags.update(7),
                )
            }

            22 -> {
                val composer = p1 as Composer
                p2 as Int
                ProductDialogs.AddProductDialog(
                    receiver as ProductDraft,
                    arg2 as ZeroArgFunction,
                    arg as ZeroArgFunction,
                    composer,
                    ChangedFlags.update(1),
                )
            }

            23 -> {
                val composer = p1 as Composer
                p2 as Int
                // secondCapture must be a String and thirdCapture an ImagePainter for this screen.
                PrivacyScreens.DataPrivacyScreen(
                    receiver as PrivacyModel,
                    arg2 as ImagePainter,
                    arg as String,
                    composer,
                    ChangedFlags.update(1),
                )
            }

            24 -> {
                val composer = p1 as Composer
                p2 as Int
                LocaleNodes.ChangeLocaleNode(
                    receiver as LocaleState,
                    arg2 as ZeroArgFunction,
                    arg as ZeroArgFunction,
                    composer,
                    ChangedFlags.update(1),
                )
            }

            25 -> {
                val composer = p1 as Composer
                p2 as Int
                // Like kind 14, this call takes the flags and composer before its other values;
                // firstCapture is the message text.
                DetailScreens.MessageDialog(
                    ChangedFlags.update(1),
                    composer,
                    receiver as String,
                    arg2 as ZeroArgFunction,
                    arg as ZeroArgFunction,
                )
            }

            26 -> {
                val composer = p1 as Composer
                p2 as Int
                // Kind 26 and the fallback branch below take the same shape of captures (two
                // Strings and a row object) and differ only in whether the third value is a
                // RowValue or a RowAction.
                ScreenContent.LabeledValueRow(
                    receiver as String,
                    arg2 as String,
                    arg as RowValue,
                    composer,
                    ChangedFlags.update(513),
                )
            }

            else -> {
                // Any kind not matched above, such as 27 or -1, lands here, so firstCapture and
                // thirdCapture must be Strings and secondCapture a RowAction.
                val composer = p1 as Composer
                p2 as Int
                ScreenContent.LabeledActionRow(
                    receiver as String,
                    arg2 as String,
                    arg as RowAction,
                    composer,
                    ChangedFlags.update(513),
                )
            }
        }
        // Every composable branch and kind 13 with a binding end here and return Unit.
        return Unit
    }
}
