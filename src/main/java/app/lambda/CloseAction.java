/*
 * Coroutine body with a single step: run in a CoroutineScope, it calls a() on the a field of the
 * stored object unless that object is null, then finishes with Unit without suspending.
 */
package app.lambda;

import B0.P0_2;
import B0.p0_2;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

public final class CloseAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final P0_2 $scope;

    public CloseAction(P0_2 scope, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$scope = scope;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // Each invoke goes through create, so every run gets its own continuation state bound to
        // the same stored object.
        return new CloseAction(this.$scope, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CloseAction) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        // The field is declared P0_2 but must be a p0_2 at run time, or this cast throws.
        if (this.$scope != null) {
            ((p0_2) this.$scope).a.a();
        }
        return Unit.INSTANCE;
    }
}
