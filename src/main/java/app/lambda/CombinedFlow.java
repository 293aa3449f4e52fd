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
    public final Object source;
    public final Object transform;

    /**
     * source is a Flow[] for kinds 0, 3 and 4, a StateFlow for kind 5 and a Flow otherwise;
     * transform must match the kind or collect throws ClassCastException.
     */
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
                // Kinds 0, 3 and 4 pair with ArrayFactory kinds 0, 16 and 17, all of which give
                // Object[] with one slot per flow.
                ArrayFactory arrayFactory = new ArrayFactory(flows, 0);
                C9.l combiner = (C9.l) this.transform;
                Object result = CombineKt.combineInternal(flowCollector, flows, arrayFactory, new k_2(null, combiner, 0), continuation);
                return result != kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            case 1: {
                s_2 mapper = (s_2) this.transform;
                // The single-source kinds each pass MappingCollector their own first argument (6, 8, 12 or 13);
                // keep each number with its mapper type.
                MappingCollector collector = new MappingCollector(6, flowCollector, mapper);
                Object result = ((Flow) this.source).collect(collector, continuation);
                return result != kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            case 2: {
                r_2 mapper = (r_2) this.transform;
                MappingCollector collector = new MappingCollector(8, flowCollector, mapper);
                Object result = ((Flow) this.source).collect(collector, continuation);
                return result != kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            case 3: {
                Flow[] flows = (Flow[]) this.source;
                ArrayFactory arrayFactory = new ArrayFactory(flows, 16);
                D_2 combiner = (D_2) this.transform;
                Object result = CombineKt.combineInternal(flowCollector, flows, arrayFactory, new k_2(null, combiner, 2), continuation);
                return result != kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            case 4: {
                Flow[] flows = (Flow[]) this.source;
                ArrayFactory arrayFactory = new ArrayFactory(flows, 17);
                B9.m combiner = (B9.m) this.transform;
                Object result = CombineKt.combineInternal(flowCollector, flows, arrayFactory, new k_2(null, combiner, 3), continuation);
                return result != kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            case 5: {
                kotlin.jvm.functions.Function1 mapper = (kotlin.jvm.functions.Function1) this.transform;
                MappingCollector collector = new MappingCollector(12, flowCollector, mapper);
                // Only this kind requires a StateFlow; the others accept any Flow.
                Object result = ((StateFlow) this.source).collect(collector, continuation);
                return result != kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            // Handles kind 6 and any other unmatched kind.
            default: {
                u8.n_2 mapper = (u8.n_2) this.transform;
                MappingCollector collector = new MappingCollector(13, flowCollector, mapper);
                Object result = ((Flow) this.source).collect(collector, continuation);
                return result != kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
        }
    }
}
