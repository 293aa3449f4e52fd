/*
 * Holds the fixed set of section items and a lazily built map from each item's type key to its
 * item.
 */
package app.dordevik.model;

import B8.A_2;
import B8.B_2;
import B8.C_2;
import B8.D_2;
import B8.E_2;
import B8.F_2;
import B8.G_2;
import B8.H_2;
import B8.I_2;
import B8.J_2;
import B8.K_2;
import B8.L_2;
import B8.M_2;
import B8.N_2;
import B8.O_2;
import B8.P;

import java.util.Set;

public abstract class ItemRegistry {
    /**
     * Kotlin's toSet keeps the array order, and the same object listed twice is kept only once.
     */
    public static final Set items = kotlin.collections.ArraysKt.toSet(new SectionItem[]{B8.a_2.a, B8.c_2.a, B8.d_2.a, B8.e_2.a, B8.f_2.a, B8.g_2.a, B8.h_2.a, B8.i_2.a, B8.j_2.a, B8.k_2.a, B8.m.a, B8.n_2.a, B8.o_2.a, B8.p_2.a, B8.q_2.a, B8.s_2.a, B8.t.a, B8.u_2.a, B8.v_2.a, B8.w_2.a, B8.x_2.a, B8.y_2.a, A_2.a, B_2.a, C_2.a, D_2.a, E_2.a, F_2.a, G_2.a, H_2.a, I_2.a, J_2.a, K_2.a, L_2.a, M_2.a, N_2.a, O_2.a, P.a});
    /**
     * ValueSupplier kind 0 builds the map from items on the first read of the lazy value, and
     * later reads reuse that map.
     */
    public static final kotlin.Lazy itemsByType = kotlin.LazyKt.lazy(new ValueSupplier(0));
}
