package app.stripe.dispatch

import android.support.v4.media.session.b_2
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
   * The first argument is ignored.
   */
  constructor(unused: Int, eff: Int, target: Any?) : this(eff, target)

  override operator fun invoke(p1: Any?, p2: Any?): Any? {
    // Each branch casts p1, p2 and target to the types it expects, so an eff paired with the wrong
    // target or arguments throws ClassCastException here, not at construction.
    when(eff) {
      0 -> {
        val jVar: ExecutionState = p1 as ExecutionState
        val eVar: Async = p2 as Async
        val text = (target as SessionPayload).text
        // Text from the payload is carried over only on success. Every other async state stores
        // null text alongside the async value.
        return ExecutionState.copyWith(jVar, if(eVar is AsyncSuccess) text else null, null, null, eVar, 45)
      }
      1 -> {
        val list: List<SavedMethod> = p1 as List<SavedMethod>
        val e1: SavedMethod? = p2 as SavedMethod?
        val v: SelectionSource = target as SelectionSource
        val settings = v.settings
        // An explicit selection wins over the list. The first saved method is only a fallback.
        // With an empty list and no selection the result is null.
        val savedPaymentMethod: SavedMethod? = if (e1 == null) list.firstOrNull() else e1
        return if(savedPaymentMethod != null) SelectionFactory.savedSelection(savedPaymentMethod, v.metadata, settings, null) else null
      }
      2 -> {
        val flag: Boolean = p1 as Boolean
        val node: Node? = p2 as Node?
        val w: SelectionInput = target as SelectionInput
        val s: String = w.key
        val billing: BillingInfo? = w.billing
        // Details are derived only when billing exists. The node child is looked up by the same
        // key passed to SelectionState. A missing node or child passes a null value into the copy.
        var savedPaymentMethodDetails: BillingInfo? = if(billing != null) {
          BillingInfo.copyWith(billing, null, node?.child(s)?.value, 63)
        } else {
          null
        }
        return SelectionState(s, flag, w.formMode, w.options, w.items, savedPaymentMethodDetails)
      }
      3 -> {
        val eVar: RenderScope = p1 as RenderScope
        b_2.h(target as Throwable, eVar, RenderFlags.update(1))
        return Unit
      }
      4 -> {
        val sequence = p1 as CharSequence
        val startIndex = p2 as Int
        // Finds the next occurrence of any target char at or after startIndex, case-sensitive. The
        // 1 is the match length, because each delimiter is a single char. For example, "ab,c" with
        // [','] from 0 gives (2, 1). With no match it returns null.
        val firstIndexOf = sequence.indexOfAny(target as CharArray, startIndex, false)
        return if(firstIndexOf >= 0) Pair(firstIndexOf, 1) else null
      }
      5 -> {
        val eVar: RenderScope = p1 as RenderScope
        PanelContent.render(target as PanelModel, eVar, RenderFlags.update(9))
        return Unit
      }
      6 -> {
        val eVar: RenderScope = p1 as RenderScope
        TileContent.render(target as TileModel, eVar, RenderFlags.update(9))
        return Unit
      }
      7 -> {
        val displayText: DisplayText = p1 as DisplayText
        val mVar = target as EditorModel
        mVar.interactor.state.update { EditorState.copyWith(it, null, false, null, false, null, displayText, 31) }
        return Unit
      }
      8 -> {
        val booleanValue: Boolean = p1 as Boolean
        val str: String = p2 as String
        val identifier = (target as FieldController).identifier
        val entry = FieldEntry(str, booleanValue)
        // Yields a single-entry map keyed by the controller's identifier.
        return mapOf(Pair(identifier, entry))
      }
      9 -> {
        val i: Brand = p1 as Brand
        val str: String = p2 as String
        // The brand's own code is passed along with it.
        return FieldFormatter.format(i, str, i.code())
      }
      10 -> {
        val cVar: NamedItem = p1 as NamedItem
        val cVar2: NamedItem = p2 as NamedItem
        // Orders by name using the Collator's locale rules rather than plain String comparison.
        return (target as Collator).compare(cVar.name, cVar2.name)
      }
      11 -> {
        val value: String = p1 as String
        // A null minimum becomes 0, so every value passes. For minimum 5, "abc" is accepted only
        // if allowsShortValue. "abcde" and anything longer are always accepted.
        val num: Int = p2 as Int?
          ?: 0
        return if (value.length < num) {
          (target as LengthRule).allowsShortValue
        } else {
          true
        }
      }
      12 -> {
        val eVar: RenderScope = p1 as RenderScope
        SheetContent.renderBody(target as SheetModel, eVar, RenderFlags.update(1))
        return Unit
      }
      13 -> {
        val eVar: RenderScope = p1 as RenderScope
        SheetContent.renderFooter(target as FooterModel, eVar, RenderFlags.update(1))
        return Unit
      }
      14 -> {
        val e1: SavedMethod = p1 as SavedMethod
        val e12: SavedMethod = p2 as SavedMethod
        val e2: SavedMethod = target as SavedMethod
        // Comparator that moves the entry whose id matches target to the front. With target id
        // "a": (a, b) gives -1, (b, a) gives 1, (b, c) gives 0, so the others keep their order
        // under a stable sort.
        return when(e1.id){
          e2.id -> if(e12.id == e2.id) 0 else -1
          else -> {
            if(e12.id == e2.id) 1 else 0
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
        return (p2 as Throwable?).let { if (it == null) deferred.complete(p1) else deferred.completeExceptionally((it as? java.util.concurrent.CompletionException)?.cause ?: it) }
      }
      17 -> {
        val eVar: RenderScope = p1 as RenderScope
        (target as FinancialConnectionsSheetActivity).h(RenderFlags.update(1), eVar)
        return Unit
      }
      18 -> {
        val owner = p1 as LifecycleOwner
        val viewModel = p2 as CardInputViewModel
        val widget = target as CardMultilineWidget
        val value = widget.O
        // Pushes the widget's value only when it is non-null and differs, so an unchanged value
        // does not trigger an extra update before collection starts.
        if (value != null && viewModel.currentValue != value) {
          viewModel.updateValue(widget.O)
        }
        val scope = owner.lifecycleScope
        val state = viewModel.stateFlow
        // Launched in the owner's lifecycleScope, so the collector is cancelled when the owner is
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
        scope.launch(block = NumberFieldCollector(owner, state, null, text))
        return Unit
      }
      20 -> {
        val eVar: RenderScope = p1 as RenderScope
        CounterContent.render(target as Int?, eVar, RenderFlags.update(1))
        return Unit
      }
      21 -> {
        val gVar: FormScreenState = p1 as FormScreenState
        val booleanValue: Boolean = p2 as Boolean
        val cardConfig: FormDetails? = gVar.details
        var mVar: DisplayText? = null
        if (cardConfig != null) {
          mVar = (target as FormLabeler).labelFor(cardConfig.isSelected, booleanValue)
        }
        // The state is returned unchanged when there are no details or the labeler yields null.
        // Otherwise only the label is replaced, every other details field is copied, and the flag
        // is cleared.
        return if(cardConfig != null && mVar != null)
          FormScreenState.copyWith(gVar, false, FormDetails(cardConfig.resultId, cardConfig.primaryText, cardConfig.secondaryText, cardConfig.tertiaryText, cardConfig.extraText, mVar, cardConfig.isSelected, cardConfig.isExpanded), 23)
        else gVar
      }
      22 -> {
        val eVar: RenderScope = p1 as RenderScope
        RowContent.renderHeader(target as HeaderModel, eVar, RenderFlags.update(1))
        return Unit
      }
      23 -> {
        val eVar: RenderScope = p1 as RenderScope
        StackContent.render(target as StackModel, eVar, RenderFlags.update(1))
        return Unit
      }
      24 -> {
        val eVar: RenderScope = p1 as RenderScope
        ListContent.render(target as ListModel, eVar, RenderFlags.update(1))
        return Unit
      }
      25 -> {
        val eVar: RenderScope = p1 as RenderScope
        RowContent.renderDetail(target as DetailModel, eVar, RenderFlags.update(1))
        return Unit
      }
      26 -> {
        val eVar: RenderScope = p1 as RenderScope
        FrameContent.render(target as FrameModel, eVar, RenderFlags.update(1))
        return Unit
      }
      27 -> {
        val eVar: RenderScope = p1 as RenderScope
        SectionContent.render(target as SessionSection, eVar, RenderFlags.update(1))
        return Unit
      }
      28 -> {
        val eVar: RenderScope = p1 as RenderScope
        DialogContent.render(target as DialogModel, eVar, RenderFlags.update(1))
        return Unit
      }
      else -> {
        // Any eff outside 0..28 falls through to page rendering.
        val eVar3: RenderScope = p1 as RenderScope
        PageContent.render(target as PageModel, eVar3, RenderFlags.update(9))
        return Unit
      }
    }
  }
}
