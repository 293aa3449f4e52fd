/*
 * Adapts a call taking a composer and change flags into one of several composable bodies, picked
 * by caseIndex. Every case first tests the flags and skips the group when allowed, and most cases
 * then just run the wrapped content. Cases 3, 6 and 7 instead provide composition locals or a
 * theme, then hand a new ComposableLambda with the same content and a lower index to
 * ComposableLambdas.remember. Following those hand-offs, case 7 leads to 6, then to 5, and case 3
 * leads to 2, each chain ending in a plain content call. Case 8 emits a column layout node and
 * runs the content inside it.
 */
package app.lambda

import text.TextStyleSpec

import indication.IndicationLocals

import material.ColorPalette
import material.TextLocals

import textselection.SelectionLocals

import runtime.CompositionHelpers
import runtime.Effects
import runtime.GroupComposer
import runtime.ProvidedLocalValue
import runtime.RememberedSlot
import runtime.SkipUpdater

import android.app.Activity
import android.content.ContextWrapper
import android.view.View
import android.view.Window

import androidx.compose.ui.platform.LocalView

import appearance.SystemAppearance

import composables.ComposableContent
import composables.ComposableLambdas

import dialogwindow.DialogRootLayout
import dialogwindow.DialogWindowOwner

import graphics.ColorConstants

import layout.Arrangements
import layout.ColumnPolicies

import measure.ModifierMaterializers

import modifier.Alignments
import modifier.EmptyModifier

import node.NodeSetters

import style.SelectionColorDefaults
import style.SystemBarsEffect
import style.ThemeColors
import style.ThemeValues

import support.NodeSupport

import theming.AppTheme

import typography.TextStyles

/**
 * Holds the content to run and the case to run it under; the nested cases build new instances that
 * share this content and pass them to ComposableLambdas.remember with a fixed key and the
 * composer.
 */
class ComposableLambda(
    @JvmField val content: ComposableContent,
    @JvmField val caseIndex: Int
) : (Any?, Any?) -> Unit {
    /**
     * p1 must be a GroupComposer and p2 a Number, or the casts throw ClassCastException. Only the
     * low two bits of p2 are tested: flags 6 give 6 and 3 = 2, so the group is skipped when the
     * composer is skipping, while flags 3 give 3 and the body always runs.
     */
    override fun invoke(p1: Any?, p2: Any?) {
        when (caseIndex) {
            // The plain path, shared by cases 0, 1, 2, 4, 5, 9, 10 and else, runs content with the
            // composer and 0 as its flags argument.
            0 -> {
                val composer = p1 as GroupComposer
                if (((p2 as Number).toInt() and 3) == 2 && composer.isSkipping()) {
                    composer.skipGroup()
                } else {
                    content.invoke(composer, 0)
                }
            }

            1 -> {
                val composer = p1 as GroupComposer
                if (((p2 as Number).toInt() and 3) == 2 && composer.isSkipping()) {
                    composer.skipGroup()
                } else {
                    content.invoke(composer, 0)
                }
            }

            2 -> {
                val composer = p1 as GroupComposer
                if (((p2 as Number).toInt() and 3) == 2 && composer.isSkipping()) {
                    composer.skipGroup()
                } else {
                    content.invoke(composer, 0)
                }
            }

            3 -> {
                val composer = p1 as GroupComposer
                if (((p2 as Number).toInt() and 3) == 2 && composer.isSkipping()) {
                    composer.skipGroup()
                } else {
                    // Reads the current text style, transforms it with TextStyles.apply and
                    // provides the result around the case-2 wrapper, so content sees the
                    // transformed style.
                    val textStyleLocal = TextLocals.LOCAL_TEXT_STYLE
                    CompositionHelpers.provideSingle(
                        textStyleLocal.provides(
                            TextStyles.apply(
                                composer.consume(textStyleLocal) as TextStyleSpec
                            )
                        ),
                        ComposableLambdas.remember(737422529, composer, ComposableLambda(content, 2)),
                        composer,
                        56
                    )
                }
            }

            4 -> {
                val composer = p1 as GroupComposer
                if (((p2 as Number).toInt() and 3) == 2 && composer.isSkipping()) {
                    composer.skipGroup()
                } else {
                    content.invoke(composer, 0)
                }
            }

            5 -> {
                val composer = p1 as GroupComposer
                if (((p2 as Number).toInt() and 3) == 2 && composer.isSkipping()) {
                    composer.skipGroup()
                } else {
                    content.invoke(composer, 0)
                }
            }

            6 -> {
                val composer = p1 as GroupComposer
                if (((p2 as Number).toInt() and 3) == 2 && composer.isSkipping()) {
                    composer.skipGroup()
                } else {
                    val textStyleLocal = TextLocals.LOCAL_TEXT_STYLE
                    // Provides three locals in one call: the theme's indication, the current text
                    // style passed through ThemeValues.adjustTextStyle with true, and the default
                    // selection colors; content runs inside them through the case-5 wrapper.
                    CompositionHelpers.provideAll(
                        arrayOf<ProvidedLocalValue>(
                            IndicationLocals.LOCAL_INDICATION.provides(
                                ThemeValues.indicationFor(composer)
                            ),
                            textStyleLocal.provides(
                                ThemeValues.adjustTextStyle(
                                    composer.consume(textStyleLocal) as TextStyleSpec,
                                    true
                                )
                            ),
                            SelectionLocals.LOCAL_SELECTION_COLORS.provides(
                                SelectionColorDefaults.DEFAULT
                            )
                        ),
                        ComposableLambdas.remember(-2074616908, composer, ComposableLambda(content, 5)),
                        composer,
                        48
                    )
                }
            }

            7 -> {
                val composer = p1 as GroupComposer
                if (((p2 as Number).toInt() and 3) == 2 && composer.isSkipping()) {
                    composer.skipGroup()
                } else {
                    val localView = LocalView
                    // LocalView is consumed several times below; each read returns the view that
                    // hosts this composition.
                    val view = composer.consume(localView) as View
                    composer.startGroup(-1994167690)
                    // Use the dialog's own window when hosted in a dialog, else the enclosing activity's window.
                    val parent = (composer.consume(localView) as View).parent
                    // Any DialogWindowOwner parent is cast straight to DialogRootLayout, so such a
                    // parent must be that type or the cast throws.
                    val windowOwner = parent as? DialogWindowOwner
                    val dialogWindow = if (windowOwner != null) {
                        (windowOwner as DialogRootLayout).dialogWindow
                    } else {
                        null
                    }
                    // window stays null when there is no dialog window and no Activity is found in
                    // the context chain, and that null is still passed on to SystemBarsEffect.
                    var window: Window? = null
                    if (dialogWindow == null) {
                        var context = (composer.consume(localView) as View).context
                        // Unwraps ContextWrapper layers one baseContext at a time until an
                        // Activity appears; a context that is neither an Activity nor a wrapper
                        // ends the loop with no window.
                        while (true) {
                            if (context is Activity) {
                                window = context.window
                                break
                            }
                            if (context !is ContextWrapper) {
                                break
                            }
                            context = context.baseContext
                        }
                    } else {
                        window = dialogWindow
                    }
                    composer.endGroup(false)
                    composer.startGroup(-2124194779)
                    val themeColors = composer.consume(ThemeValues.LOCAL_THEME_COLORS) as ThemeColors
                    composer.endGroup(false)
                    // The status bar color comes from the theme colors provided higher in the
                    // tree, not from the palette built below.
                    val statusBarColor = themeColors.statusBarColor
                    composer.startGroup(253653664)
                    // In edit mode, as in a layout preview, no bar effect is remembered or run,
                    // and only the theme below applies.
                    if (!view.isInEditMode) {
                        // Dark icons are requested only when the system appearance is not the dark
                        // theme.
                        val darkIcons = !SystemAppearance.isDarkTheme(composer)
                        composer.startGroup(253656816)
                        // Uses or instead of || so every changed check runs on each pass. The
                        // effect is rebuilt when window, view, color or the dark-icons flag has
                        // changed since the last composition, or when the slot is still empty;
                        // otherwise the stored instance is reused.
                        val changed = composer.changedInstance(window) or composer.changedInstance(view) or
                            composer.changedLong(statusBarColor) or composer.changedBoolean(darkIcons)
                        var remembered = composer.rememberedValue()
                        if (changed || remembered === RememberedSlot.EMPTY) {
                            val barsEffect = SystemBarsEffect(window, view, statusBarColor, darkIcons)
                            composer.updateRememberedValue(barsEffect)
                            remembered = barsEffect
                        }
                        @Suppress("UNCHECKED_CAST")
                        val sideEffect = remembered as () -> Unit
                        composer.endGroup(false)
                        Effects.sideEffect(sideEffect, composer)
                    }
                    composer.endGroup(false)
                    val clearColor = ColorConstants.CLEAR
                    // Applies the theme with a palette whose twelve color slots are all
                    // ColorConstants.CLEAR plus a true flag, and runs the case-6 wrapper inside
                    // it.
                    AppTheme.apply(
                        ColorPalette(
                            clearColor,
                            clearColor,
                            clearColor,
                            clearColor,
                            clearColor,
                            clearColor,
                            clearColor,
                            clearColor,
                            clearColor,
                            clearColor,
                            clearColor,
                            clearColor,
                            true
                        ),
                        null,
                        null,
                        ComposableLambdas.remember(1182787700, composer, ComposableLambda(content, 6)),
                        composer,
                        3072,
                        6
                    )
                }
            }

            8 -> {
                val composer = p1 as GroupComposer
                if (((p2 as Number).toInt() and 3) == 2 && composer.isSkipping()) {
                    composer.skipGroup()
                } else {
                    // Emits a column layout node around the content.
                    composer.startGroup(-483455358)
                    val modifier = EmptyModifier.INSTANCE
                    // The column's measure policy places children from the top and aligns them to
                    // the start.
                    val measurePolicy = ColumnPolicies.columnPolicy(Arrangements.TOP, Alignments.START, composer)
                    composer.startGroup(-1323940314)
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentLocalMap()
                    val nodeFactory = NodeSetters.CONSTRUCTOR
                    val materializer = ModifierMaterializers.materializerOf(modifier)
                    // A new node is created from NodeSetters.CONSTRUCTOR only while inserting; on
                    // recomposition the existing node is reused.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    // Writes the measure policy and the current local map onto the node through
                    // their setters.
                    CompositionHelpers.updateNode(composer, measurePolicy, NodeSetters.SET_MEASURE_POLICY)
                    CompositionHelpers.updateNode(composer, localMap, NodeSetters.SET_LOCAL_MAP)
                    val setKeyHash = NodeSetters.SET_KEY_HASH
                    // The key hash is applied on first insertion, or when the remembered value
                    // differs from the current compound key hash.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        NodeSupport.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    // The empty modifier is materialized before content runs, so content composes
                    // as the column's children.
                    NodeSupport.materialize(0, materializer, SkipUpdater(composer), composer, 2058660585)
                    content.invoke(composer, 0)
                    // These endGroup calls unwind, in reverse, what was opened above; adding or
                    // removing a start call needs a matching change here.
                    composer.endGroup(false)
                    composer.endGroup(true)
                    composer.endGroup(false)
                    composer.endGroup(false)
                }
            }

            9 -> {
                val composer = p1 as GroupComposer
                if (((p2 as Number).toInt() and 3) == 2 && composer.isSkipping()) {
                    composer.skipGroup()
                } else {
                    content.invoke(composer, 0)
                }
            }

            10 -> {
                val composer = p1 as GroupComposer
                if (((p2 as Number).toInt() and 3) == 2 && composer.isSkipping()) {
                    composer.skipGroup()
                } else {
                    content.invoke(composer, 0)
                }
            }

            else -> {
                // Any caseIndex outside 0 to 10 takes the plain content path.
                val composer = p1 as GroupComposer
                if (((p2 as Number).toInt() and 3) == 2 && composer.isSkipping()) {
                    composer.skipGroup()
                } else {
                    content.invoke(composer, 0)
                }
            }
        }
    }
}
