// Stand-in for library composables (Compose is not served): each records its call.
package yb

import androidx.compose.runtime.Composer

object F_2 {
    @JvmStatic fun n(spacing: Float, composer: Composer, flags: Int, mask: Int) = composer.record("yb.F_2.n", spacing, flags, mask)

    @JvmStatic fun c(flags: Int, composer: Composer, visible: Boolean) = composer.record("yb.F_2.c", flags, visible)
}
