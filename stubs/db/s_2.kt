// Stand-in for library composables (Compose is not served): each records its call.
package db

import androidx.compose.runtime.Composer

object s_2 {
    @JvmStatic fun b(model: Any?, item: Any?, composer: Composer, flags: Int) = composer.record("s_2.b", model, item, flags)
    @JvmStatic fun v(model: Any?, state: Any?, composer: Composer, flags: Int) = composer.record("s_2.v", model, state, flags)
}

object p_2 {
    @JvmStatic fun w(model: Any?, onClick: Function0<*>, composer: Composer, flags: Int) = composer.record("p_2.w", model, onClick, flags)
    @JvmStatic fun e(model: Any?, modifier: Any?, composer: Composer, flags: Int) = composer.record("p_2.e", model, modifier, flags)
}

object H_2 {
    @JvmStatic fun c(model: Any?, onClick: Function0<*>, composer: Composer, flags: Int) = composer.record("H_2.c", model, onClick, flags)
}
