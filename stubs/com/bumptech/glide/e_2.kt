// Stand-in for a library composable (Compose is not served): it records its call.
package com.bumptech.glide

import androidx.compose.runtime.Composer
import composables.ComposableContent

abstract class e_2 {
    companion object {
        @JvmStatic fun d(model: Any?, content: ComposableContent, composer: Composer, flags: Int) =
            composer.record("e_2.d", model, content, flags)
    }
}
