/*
 * A Flow whose collect takes one of two paths, chosen by kind. Kinds 0, 3 and 4 treat source as an
 * array of flows and run combineInternal, which keeps the latest value of each flow in an Object
 * array from ArrayFactory and hands it to a k_2 built around transform. Kinds 1, 2 and 5, and
 * every other kind, treat source as one flow and collect it through a MappingCollector that wraps
 * the downstream collector and transform. Nothing runs until collect is called, and each call
 * builds its own factory or collector.
 */
package app.lambda;

import flows.MappingCollector;

import kotlin.Unit;

import g8.r_2;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.internal.CombineKt;

import yb.s_2;

import z9.D_2;

// Either combines several flows or maps a single flow, chosen by kind.
public final class CombinedFlow implements Flow {
    public final int kind;
    /**
     * The expected type depends on kind: Flow[] for 0, 3 and 4, StateFlow for 5 and Flow
     * otherwise. A mismatch fails with ClassCastException when collect runs, not at construction.
     */
    public final Object source;
    /**
     * Must match the type cast for the chosen kind; k_2 receives a third argument of 0, 2 or 3,
     * and each value is tied to that transform type.
     */
    public final Object transform;

    public CombinedFlow(int kind, Object source, Object transform) {
        this.kind = kind;
        this.source = source;
        this.transform = transform;
    }

    /**
     * The suspension marker is passed back unchanged so the caller suspends; any other result
     * becomes Unit.INSTANCE.
     */
    @Override
    public final Object collect(FlowCollector flowCollector, kotlin.coroutines.Continuation continuation) {
        switch (this.kind) {
            case 0: {
                Flow[] flows = (Flow[]) this.source;
                // With three source flows, ArrayFactory kind 0 gives an Object[3] slot array, and
                // combine does not emit until every flow has produced a value.
                Object result = CombineKt.combineInternal(flowCollector, flows, new ArrayFactory(flows, 0), new k_2(null, (C9.l) this.transform, 0), continuation);
                return result != kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            case 1: {
                // The single-source kinds each pass MappingCollector their own first argument (6, 8, 12 or 13);
                // keep each number with its mapper type.
                Object result = ((Flow) this.source).collect(new MappingCollector(6, flowCollector, (s_2) this.transform), continuation);
                return result != kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            case 2: {
                Object result = ((Flow) this.source).collect(new MappingCollector(8, flowCollector, (r_2) this.transform), continuation);
                return result != kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            case 3: {
                Flow[] flows = (Flow[]) this.source;
                Object result = CombineKt.combineInternal(flowCollector, flows, new ArrayFactory(flows, 16), new k_2(null, (D_2) this.transform, 2), continuation);
                return result != kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            case 4: {
                Flow[] flows = (Flow[]) this.source;
                Object result = CombineKt.combineInternal(flowCollector, flows, new ArrayFactory(flows, 17), new k_2(null, (B9.m) this.transform, 3), continuation);
                return result != kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            case 5: {
                Object result = ((StateFlow) this.source).collect(new MappingCollector(12, flowCollector, (kotlin.jvm.functions.Function1) this.transform), continuation);
                return result != kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            // Every kind from 6 up, and any negative kind, takes this branch, so transform must
            // then be a u8.n_2.
            default: {
                Object result = ((Flow) this.source).collect(new MappingCollector(13, flowCollector, (u8.n_2) this.transform), continuation);
                return result != kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
        }
    }
}
