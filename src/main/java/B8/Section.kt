package B8

import app.dordevik.model.ItemHandler
import app.dordevik.model.ItemType
import app.dordevik.model.SectionItem
import app.dordevik.model.m

class Section(type: String, private val items: Set<Any?> = emptySet(), private val enabled: Boolean = true,
              private val handler: ItemHandler? = null) : SectionItem {
    private val type = ItemType(type)
    override fun getItems(flag: Boolean): Set<Any?> = items
    override fun getHandler(): ItemHandler? = handler
    override fun isEnabledFor(model: m) = enabled
    override fun isEnabled() = enabled
    override fun getType() = type
    override fun toString() = "Section(${type.key})"
}

object a_2 { @JvmField val a: SectionItem = Section("a_2") }
object c_2 { @JvmField val a: SectionItem = Section("c_2") }
object d_2 { @JvmField val a: SectionItem = Section("d_2") }
object e_2 { @JvmField val a: SectionItem = Section("e_2") }
object f_2 { @JvmField val a: SectionItem = Section("f_2") }
object g_2 { @JvmField val a: SectionItem = Section("g_2") }
object h_2 { @JvmField val a: SectionItem = Section("h_2") }
object i_2 { @JvmField val a: SectionItem = Section("i_2") }
object j_2 { @JvmField val a: SectionItem = Section("j_2") }
object k_2 { @JvmField val a: SectionItem = Section("k_2") }
object m { @JvmField val a: SectionItem = Section("m") }
object n_2 { @JvmField val a: SectionItem = Section("n_2") }
object o_2 { @JvmField val a: SectionItem = Section("o_2") }
object p_2 { @JvmField val a: SectionItem = Section("p_2") }
object q_2 { @JvmField val a: SectionItem = Section("q_2") }
object s_2 { @JvmField val a: SectionItem = Section("s_2") }
object t { @JvmField val a: SectionItem = Section("t") }
object u_2 { @JvmField val a: SectionItem = Section("u_2") }
object v_2 { @JvmField val a: SectionItem = Section("v_2") }
object w_2 { @JvmField val a: SectionItem = Section("w_2") }
object x_2 { @JvmField val a: SectionItem = Section("x_2") }
object y_2 { @JvmField val a: SectionItem = Section("y_2") }
object A_2 { @JvmField val a: SectionItem = Section("A_2") }
object B_2 { @JvmField val a: SectionItem = Section("B_2") }
object C_2 { @JvmField val a: SectionItem = Section("C_2") }
object D_2 { @JvmField val a: SectionItem = Section("D_2") }
object E_2 { @JvmField val a: SectionItem = Section("E_2") }
object F_2 { @JvmField val a: SectionItem = Section("F_2") }
object G_2 { @JvmField val a: SectionItem = Section("G_2") }
object H_2 { @JvmField val a: SectionItem = Section("H_2") }
object I_2 { @JvmField val a: SectionItem = Section("I_2") }
object J_2 { @JvmField val a: SectionItem = Section("J_2") }
object K_2 { @JvmField val a: SectionItem = Section("K_2") }
object L_2 { @JvmField val a: SectionItem = Section("L_2") }
object M_2 { @JvmField val a: SectionItem = Section("M_2") }
object N_2 { @JvmField val a: SectionItem = Section("N_2") }
object O_2 { @JvmField val a: SectionItem = Section("O_2") }
object P { @JvmField val a: SectionItem = Section("P") }
