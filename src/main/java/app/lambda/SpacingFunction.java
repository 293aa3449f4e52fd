/*
 * Calls F_2.n with the stored float, the composer, startIndex with bit 0 set and passed through
 * ChangedFlags.update, and endIndex unchanged; the Integer argument is unboxed but not otherwise
 * used.
 */
package app.lambda;

import androidx.compose.runtime.ChangedFlags;
import androidx.compose.runtime.Composer;

import kotlin.Unit;

import yb.F_2;

public final class SpacingFunction implements kotlin.jvm.functions.Function2 {
    public final int endIndex;
    public final float spacing;
    public final int startIndex;

    public SpacingFunction(float spacing, int startIndex, int endIndex) {
        this.spacing = spacing;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Composer composer = (Composer) first;
        ((Integer) second).intValue();
        F_2.n(this.spacing, composer, ChangedFlags.update(this.startIndex | 1), this.endIndex);
        return Unit.INSTANCE;
    }
}
