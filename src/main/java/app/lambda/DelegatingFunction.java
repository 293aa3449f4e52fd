/*
 * Composable callback: invoke receives a Composer and an Integer and calls one composable function
 * chosen by the kind fixed at construction. It passes first and second cast to that function's
 * parameter types, the composer, and the stored changedFlags with bit 0 set and run through
 * ChangedFlags.update. The incoming Integer is unboxed, but its value plays no part, so only the
 * stored flags reach the callee. Every branch returns Unit.INSTANCE, and any kind from 15 up or
 * below 0 falls to the default branch.
 */
package app.lambda;

import C.z0_2;

import D8.r_2;

import R7.y_2;

import androidx.compose.runtime.ChangedFlags;
import androidx.compose.runtime.Composer;

import U9.G1_2;
import U9.M0_2;

import Z7.A_2;

import kotlin.Unit;

import d8.f0_2;

import da.u_2;

import db.H_2;
import db.s_2;

import r9.p_2;
import r9.w_2;

import v7.z_2;

import z9.K_2;

// Forwards the composer and updated flags to one of several composable functions, chosen by kind.
public final class DelegatingFunction implements kotlin.jvm.functions.Function2 {
    public final int kind;
    /**
     * first and second hold the two arguments for the chosen callee; their run-time types must
     * match the casts in that kind's branch, or invoke throws ClassCastException.
     */
    public final Object first;
    public final Object second;
    /**
     * Flag bits handed to the callee; invoke never changes this field, so repeated calls pass the
     * same value.
     */
    public final int changedFlags;

    /**
     * Parameter order differs from field order because flags come first and kind second, so new
     * DelegatingFunction(6, 2, a, b) means kind 2 with flags 6.
     */
    public DelegatingFunction(int changedFlags, int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        Integer flags = (Integer) obj2;
        switch (this.kind) {
            case 0: {
                // Unboxing makes a null second argument fail here with NullPointerException; the
                // number itself is not used.
                flags.intValue();
                // OR-ing with 1 forces bit 0 on, so stored flags of 6 become 7 before update,
                // while 7 stays 7.
                int updatedFlags = ChangedFlags.update(this.changedFlags | 1);
                V1.d_2.L((j9.b_2) this.first, (composables.ComposableContent) this.second, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            // Unlike the other kinds, this one calls an instance method on first rather than a
            // static function.
            case 1: {
                flags.intValue();
                int updatedFlags = ChangedFlags.update(this.changedFlags | 1);
                ((y_2) this.first).a((j3.j_2) this.second, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 2: {
                flags.intValue();
                int updatedFlags = ChangedFlags.update(this.changedFlags | 1);
                com.bumptech.glide.e_2.d((j3.j_2) this.first, (composables.ComposableContent) this.second, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 3: {
                flags.intValue();
                int updatedFlags = ChangedFlags.update(this.changedFlags | 1);
                A_2.c((T7.b_2) this.first, (kotlin.jvm.functions.Function0) this.second, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 4: {
                flags.intValue();
                int updatedFlags = ChangedFlags.update(this.changedFlags | 1);
                M0_2.G((ca.d_2) this.first, (kotlin.jvm.functions.Function0) this.second, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 5: {
                flags.intValue();
                int updatedFlags = ChangedFlags.update(this.changedFlags | 1);
                z_2.b((G1_2) this.first, (androidx.compose.ui.Modifier) this.second, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 6: {
                flags.intValue();
                int updatedFlags = ChangedFlags.update(this.changedFlags | 1);
                d7.c_2.e((w_2) this.first, (p_2) this.second, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 7: {
                flags.intValue();
                int updatedFlags = ChangedFlags.update(this.changedFlags | 1);
                db.p_2.w((r7.b_2) this.first, (kotlin.jvm.functions.Function0) this.second, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 8: {
                flags.intValue();
                int updatedFlags = ChangedFlags.update(this.changedFlags | 1);
                d7.c_2.g((androidx.compose.ui.Modifier) this.first, (v8.l) this.second, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 9: {
                flags.intValue();
                int updatedFlags = ChangedFlags.update(this.changedFlags | 1);
                f0_2.n((kotlin.jvm.functions.Function0) this.first, (androidx.compose.ui.Modifier) this.second, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 10: {
                flags.intValue();
                int updatedFlags = ChangedFlags.update(this.changedFlags | 1);
                s_2.b((f0.i_2) this.first, (r_2) this.second, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 11: {
                flags.intValue();
                int updatedFlags = ChangedFlags.update(this.changedFlags | 1);
                H_2.c((a7.c_2) this.first, (kotlin.jvm.functions.Function0) this.second, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 12: {
                flags.intValue();
                int updatedFlags = ChangedFlags.update(this.changedFlags | 1);
                db.p_2.e((z9.s_2) this.first, (androidx.compose.ui.Modifier) this.second, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 13: {
                flags.intValue();
                int updatedFlags = ChangedFlags.update(this.changedFlags | 1);
                // This callee takes its arguments in a different order: flags, then the composer,
                // then second as the Modifier and first as the String.
                cd.p_2.h(updatedFlags, composer, (androidx.compose.ui.Modifier) this.second, (String) this.first);
                return Unit.INSTANCE;
            }
            case 14: {
                flags.intValue();
                int updatedFlags = ChangedFlags.update(this.changedFlags | 1);
                s_2.v((z0_2) this.first, (p9.s_2) this.second, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            // Covers kind 15 and every other value not listed above.
            default: {
                flags.intValue();
                int updatedFlags = ChangedFlags.update(this.changedFlags | 1);
                u_2.r((K_2) this.first, (androidx.compose.ui.Modifier) this.second, composer, updatedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
