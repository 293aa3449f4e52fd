/*
 * Keeps one card input value in a StateFlow and pushes its changes into card widgets. Each
 * collector runs until cancelled, because StateFlow collection never ends. Each collector writes
 * to its view only when the view differs from the new value.
 */
package cardwidget

import androidx.lifecycle.LifecycleOwner
import com.stripe.android.view.CardMultilineWidget
import com.stripe.android.view.CardNumberEditText
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class CardInputViewModel {
    private val state = MutableStateFlow<Any?>(null)
    val stateFlow: StateFlow<Any?> = state
    val currentValue: Any? get() = state.value

    fun updateValue(v: Any?) {
        // StateFlow treats a value equal to the current one as no change, so collectors are not
        // woken for it.
        state.value = v
    }
}

class MultilineWidgetCollector(val owner: LifecycleOwner, private val state: StateFlow<*>, cont: Any?, private val view: CardMultilineWidget) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Null values are skipped, and the widget's O is written only when it differs, so repeated
        // equal values cause no write.
        state.collect { if (it != null && view.O != it) view.O = it }
    }
}

class NumberFieldCollector(val owner: LifecycleOwner, private val state: StateFlow<*>, cont: Any?, private val view: CardNumberEditText) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Compares string forms before calling setText, which avoids a redundant reset and the
        // text-change callbacks it would fire.
        state.collect { value -> value?.toString()?.let { if (view.text.toString() != it) view.setText(it) } }
    }
}
