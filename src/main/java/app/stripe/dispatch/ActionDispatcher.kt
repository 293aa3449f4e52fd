/*
 * Implements one two-argument function object that runs one of many unrelated actions, chosen by
 * the integer given at construction, against the value captured alongside it. Callers can pass an
 * instance wherever an (Any?, Any?) -> Any? is expected. invoke casts both arguments and the
 * captured value to the types the chosen case needs, so a mismatch throws ClassCastException. The
 * cases copy state objects, pick and order saved payment methods, search and validate text, render
 * content into a RenderScope, complete a deferred, or start lifecycle-bound flow collection. Cases
 * that render or launch return Unit, and the rest return the value they compute.
 */
package app.stripe.dispatch

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import async.Async
import async.AsyncSuccess
import billing.BillingInfo
import cardform.FormDetails
import cardform.FormLabeler
import cardform.FormScreenState
import cardwidget.CardInputViewModel
import cardwidget.MultilineWidgetCollector
import cardwidget.NumberFieldCollector
import com.stripe.android.financialconnections.FinancialConnectionsSheetActivity
import com.stripe.android.view.CardMultilineWidget
import com.stripe.android.view.CardNumberEditText
import composition.RenderFlags
import composition.RenderScope
import counters.CounterContent
import details.DetailModel
import dialogmodel.DialogModel
import dialogs.DialogContent
import editor.EditorModel
import editor.EditorState
import entries.FieldEntry
import errors.ErrorContent
import fields.FieldController
import fields.FieldFormatter
import footer.FooterModel
import framemodel.FrameModel
import headers.HeaderModel
import identifiers.LengthRule
import java.text.Collator
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import layouts.FrameContent
import layouts.StackContent
import lists.ListModel
import locale.NamedItem
import methods.Brand
import methods.SavedMethod
import pagemodel.PageModel
import pages.PageContent
import panelmodel.PanelModel
import panels.PanelContent
import paymentselection.SelectionFactory
import rows.ListContent
import rows.RowContent
import sections.SectionContent
import selection.SelectionInput
import selection.SelectionSource
import selection.SelectionState
import session.SessionPayload
import session.SessionSection
import sheets.SheetContent
import sheets.SheetModel
import stackmodel.StackModel
import text.DisplayText
import tilemodel.TileModel
import tiles.TileContent
import tree.Node

/**
 * Two-argument function whose behaviour is selected by [eff]; [target] is the
 * value captured for the selected case.
 */
class ActionDispatcher(
  val eff: Int,
  val target: Any?,
) : (Any?, Any?) -> Any? {

  /**
   * The first argument is ignored; construction delegates to the primary constructor with the
   * remaining two.
   */
  constructor(unused: Int, eff: Int, target: Any?) : this(eff, target)

  /**
   * Each case reads p1, p2 and target as its own types; cases that only render use p1 as the scope
   * and ignore p2.
   */
  override operator fun invoke(p1: Any?, p2: Any?): Any? {
    when(eff) {
      0 -> {
        val state: ExecutionState = p1 as ExecutionState
        val async: Async = p2 as Async
        val text = (target as SessionPayload).text
        // Only a successful Async stores the captured payload text; any other Async state clears
        // the text to null, while the Async itself is always recorded in the copy.
        return ExecutionState.copyWith(state, if(async is AsyncSuccess) text else null, null, null, async, 45)
      }
      1 -> {
        val list: List<SavedMethod> = p1 as List<SavedMethod>
        val selected: SavedMethod? = p2 as SavedMethod?
        val source: SelectionSource = target as SelectionSource
        val settings = source.settings
        // A null selection falls back to the first saved method, so an empty list with no
        // selection yields null instead of a selection.
        val savedPaymentMethod: SavedMethod? = if (selected == null) list.firstOrNull() else selected
        return if(savedPaymentMethod != null) SelectionFactory.savedSelection(savedPaymentMethod, source.metadata, settings, null) else null
      }
      2 -> {
        val flag: Boolean = p1 as Boolean
        val node: Node? = p2 as Node?
        val input: SelectionInput = target as SelectionInput
        val key: String = input.key
        val billing: BillingInfo? = input.billing
        // Billing details exist only when the input carries billing info; the copy takes its new
        // value from the child node named by key, and a missing node or child passes null.
        var savedPaymentMethodDetails: BillingInfo? = if(billing != null) {
          BillingInfo.copyWith(billing, null, node?.child(key)?.value, 63)
        } else {
          null
        }
        return SelectionState(key, flag, input.formMode, input.options, input.items, savedPaymentMethodDetails)
      }
      3 -> {
        ErrorContent.render(target as Throwable, p1 as RenderScope, RenderFlags.update(1))
        return Unit
      }
      4 -> {
        val sequence = p1 as CharSequence
        val startIndex = p2 as Int
        // The search is case-sensitive and starts at startIndex; for "a,b" with [','] from 0 it
        // finds index 1 and returns (1, 1), meaning a match of length 1 at index 1, while no match
        // returns null.
        val firstIndexOf = sequence.indexOfAny(target as CharArray, startIndex, false)
        return if(firstIndexOf >= 0) Pair(firstIndexOf, 1) else null
      }
      5 -> {
        PanelContent.render(target as PanelModel, p1 as RenderScope, RenderFlags.update(9))
        return Unit
      }
      6 -> {
        TileContent.render(target as TileModel, p1 as RenderScope, RenderFlags.update(9))
        return Unit
      }
      7 -> {
        val displayText: DisplayText = p1 as DisplayText
        val editor = target as EditorModel
        // MutableStateFlow.update re-runs the lambda if the state changed concurrently, so the
        // copy always starts from the latest state.
        editor.interactor.state.update { EditorState.copyWith(it, null, false, null, false, null, displayText, 31) }
        return Unit
      }
      8 -> {
        val isComplete: Boolean = p1 as Boolean
        val value: String = p2 as String
        val identifier = (target as FieldController).identifier
        val entry = FieldEntry(value, isComplete)
        // Builds a one-entry map from the controller's identifier to the entered value and its
        // completeness flag.
        return mapOf(Pair(identifier, entry))
      }
      9 -> {
        val brand: Brand = p1 as Brand
        val text: String = p2 as String
        // The brand's own code is passed along with the brand and text being formatted.
        return FieldFormatter.format(brand, text, brand.code())
      }
      10 -> {
        val first: NamedItem = p1 as NamedItem
        val second: NamedItem = p2 as NamedItem
        // Collator comparison orders items by name using the collator's locale rules, not raw
        // character codes, so this case can serve as a Comparator.
        return (target as Collator).compare(first.name, second.name)
      }
      11 -> {
        val value: String = p1 as String
        val num: Int = p2 as Int?
          ?: 0
        // A null length counts as 0, so every value passes; otherwise a value shorter than num
        // passes only if the rule allows short values, e.g. "12" with num 4 returns
        // allowsShortValue.
        return if (value.length < num) {
          (target as LengthRule).allowsShortValue
        } else {
          true
        }
      }
      12 -> {
        SheetContent.renderBody(target as SheetModel, p1 as RenderScope, RenderFlags.update(1))
        return Unit
      }
      13 -> {
        SheetContent.renderFooter(target as FooterModel, p1 as RenderScope, RenderFlags.update(1))
        return Unit
      }
      14 -> {
        val first: SavedMethod = p1 as SavedMethod
        val second: SavedMethod = p2 as SavedMethod
        val pinned: SavedMethod = target as SavedMethod
        // Comparator that moves the pinned method to the front: first pinned and second not gives
        // -1, second pinned and first not gives 1, and both or neither gives 0, so a stable sort
        // keeps the other items in their order.
        return when(first.id){
          pinned.id -> if(second.id == pinned.id) 0 else -1
          else -> {
            if(second.id == pinned.id) 1 else 0
          }
        }
      }
      15 -> {
        val intValue: Int = p1 as Int
        val element: CoroutineContext.Element = p2 as CoroutineContext.Element
        return (target as FlowContextCheck).step(intValue, element)
      }
      16 -> {
        val deferred = (target as CompletableDeferred<Any?>)
        // A non-null throwable fails the deferred, unwrapping a CompletionException to its cause;
        // otherwise p1 becomes the result. The Boolean returned is false if the deferred was
        // already complete.
        return (p2 as Throwable?).let { if (it == null) deferred.complete(p1) else deferred.completeExceptionally((it as? java.util.concurrent.CompletionException)?.cause ?: it) }
      }
      17 -> {
        (target as FinancialConnectionsSheetActivity).h(RenderFlags.update(1), p1 as RenderScope)
        return Unit
      }
      18 -> {
        val owner = p1 as LifecycleOwner
        val viewModel = p2 as CardInputViewModel
        val widget = target as CardMultilineWidget
        val value = widget.O
        // The widget's value is pushed to the view model only when it is non-null and differs from
        // the current value, which avoids a redundant update.
        if (value != null && viewModel.currentValue != value) {
          viewModel.updateValue(widget.O)
        }
        val scope = owner.lifecycleScope
        val state = viewModel.stateFlow
        // The collector runs in the owner's lifecycleScope, so it is cancelled when that owner is
        // destroyed.
        scope.launch(block = MultilineWidgetCollector(owner, state, null, widget))
        return Unit
      }
      19 -> {
        val owner = p1 as LifecycleOwner
        val viewModel = p2 as CardInputViewModel
        val scope = owner.lifecycleScope
        val text = target as CardNumberEditText
        val state = viewModel.stateFlow
        // Same lifecycle-bound collection as case 18, but for a number field and with no initial
        // value sync.
        scope.launch(block = NumberFieldCollector(owner, state, null, text))
        return Unit
      }
      20 -> {
        // The captured count may be null and is passed on to the renderer as it is.
        CounterContent.render(target as Int?, p1 as RenderScope, RenderFlags.update(1))
        return Unit
      }
      21 -> {
        val state: FormScreenState = p1 as FormScreenState
        val showLabel: Boolean = p2 as Boolean
        val cardConfig: FormDetails? = state.details
        var label: DisplayText? = null
        // A label is computed only when details exist, using their selection state and the
        // showLabel flag.
        if (cardConfig != null) {
          label = (target as FormLabeler).labelFor(cardConfig.isSelected, showLabel)
        }
        // The state is returned unchanged when details are absent or no label results; otherwise
        // the details are rebuilt with the new label and all other fields are kept.
        return if(cardConfig != null && label != null)
          FormScreenState.copyWith(state, false, FormDetails(cardConfig.resultId, cardConfig.primaryText, cardConfig.secondaryText, cardConfig.tertiaryText, cardConfig.extraText, label, cardConfig.isSelected, cardConfig.isExpanded), 23)
        else state
      }
      22 -> {
        RowContent.renderHeader(target as HeaderModel, p1 as RenderScope, RenderFlags.update(1))
        return Unit
      }
      23 -> {
        StackContent.render(target as StackModel, p1 as RenderScope, RenderFlags.update(1))
        return Unit
      }
      24 -> {
        ListContent.render(target as ListModel, p1 as RenderScope, RenderFlags.update(1))
        return Unit
      }
      25 -> {
        RowContent.renderDetail(target as DetailModel, p1 as RenderScope, RenderFlags.update(1))
        return Unit
      }
      26 -> {
        FrameContent.render(target as FrameModel, p1 as RenderScope, RenderFlags.update(1))
        return Unit
      }
      27 -> {
        SectionContent.render(target as SessionSection, p1 as RenderScope, RenderFlags.update(1))
        return Unit
      }
      28 -> {
        DialogContent.render(target as DialogModel, p1 as RenderScope, RenderFlags.update(1))
        return Unit
      }
      else -> {
        // Any eff outside 0 to 28, including negative values, falls through to page rendering.
        PageContent.render(target as PageModel, p1 as RenderScope, RenderFlags.update(9))
        return Unit
      }
    }
  }
}
