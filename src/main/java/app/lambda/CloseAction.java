package app.lambda;

import B0.P0_2;
import B0.p0_2;

import cb.C_2;

import kotlinx.coroutines.CoroutineScope;

public final class CloseAction extends jb.i_2 implements rb.n_2 {
    public final P0_2 $scope;

    public CloseAction(P0_2 scope, hb.d_2 continuation) {
        super(2, continuation);
        this.$scope = scope;
    }

    @Override
    public final hb.d_2 create(Object obj, hb.d_2 continuation) {
        return new CloseAction(this.$scope, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CloseAction) create((CoroutineScope) obj, (hb.d_2) obj2)).invokeSuspend(C_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The body never suspends, so this marker is never returned.
        ib.a_2 suspended = ib.a_2.COROUTINE_SUSPENDED;
        com.bumptech.glide.d_2.e0(obj);
        P0_2 scope = this.$scope;
        // A null scope makes this a no-op; the call on a runs only when a scope is present.
        if (scope != null) {
            ((p0_2) scope).a.a();
        }
        return C_2.a;
    }
}
