// Stand-in for Compose layout arrangements, alignments and the column measure policy (Compose is not served).
package layout

import androidx.compose.runtime.Composer

data class Arrangement(val name: String, val spacing: Float)

data class LayoutAlignment(val bias: Float)

data class ColumnPolicy(val vertical: Arrangement, val horizontal: LayoutAlignment)

object Arrangements {
    @JvmField val TOP = Arrangement("Top", 0f)
}

object ColumnPolicies {
    fun columnPolicy(vertical: Arrangement, horizontal: LayoutAlignment, composer: Composer): ColumnPolicy =
        ColumnPolicy(vertical, horizontal)
}
