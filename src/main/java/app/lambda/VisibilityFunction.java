/*
 * Calls F_2.c with ChangedFlags.update(1), the composer and the stored boolean; the incoming
 * Integer is only unboxed.
 */
package app.lambda;

import androidx.compose.runtime.ChangedFlags;
import androidx.compose.runtime.Composer;

import kotlin.Unit;

import yb.F_2;

public final class VisibilityFunction implements kotlin.jvm.functions.Function2 {
    public final boolean visible;

    public VisibilityFunction(boolean visible, int unusedFlags) {
        this.visible = visible;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Composer composer = (Composer) first;
        ((Integer) second).intValue();
        // The flags passed are always update(1), whatever values arrive at construction or at call
        // time.
        F_2.c(ChangedFlags.update(1), composer, this.visible);
        return Unit.INSTANCE;
    }
}
