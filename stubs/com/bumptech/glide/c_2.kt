// Stand-in for obfuscated image-loading composables and compose statics (merged holders, not Glide; Compose is not served).
package com.bumptech.glide

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import composables.ComposableContent

object c_2 {
    @JvmStatic fun h(model: Any?, transform: Any?, modifier: Modifier, composer: Composer, flags: Int) =
        composer.record("c_2.h", model, transform, modifier, flags)
    @JvmStatic fun e(content: Any?, alignment: Any?, transform: Any?, composer: Composer, flags: Int) =
        composer.record("c_2.e", content, alignment, transform, flags)
}

abstract class e_2 {
    companion object {
        @JvmStatic fun d(model: Any?, content: ComposableContent, composer: Composer, flags: Int) =
            composer.record("e_2.d", model, content, flags)
    }
}

open class g_2
