package app.lambda

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

class k_2(completion: Continuation<*>?, private val combiner: Any?, private val kind: Int) : suspend (FlowCollector<Any?>, Array<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, values: Array<Any?>) = collector.emit(
        when (kind) {
            0 -> (combiner as C9.l).combine(values)
            2 -> (combiner as z9.D_2).combine(values)
            else -> (combiner as B9.m).combine(values)
        }
    )
}
