package app.lambda;

import T.q_2;

import cb.C_2;

import yb.F_2;

public final class VisibilityFunction implements rb.n_2 {
    public final boolean visible;

    /**
     * unusedFlags is accepted but never stored.
     */
    public VisibilityFunction(boolean visible, int unusedFlags) {
        this.visible = visible;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        q_2 composer = (q_2) first;
        ((Integer) second).intValue();
        // The flags are always P(1), whatever the second argument holds.
        F_2.c(T.e_2.P(1), composer, this.visible);
        return C_2.a;
    }
}
