// Stand-in for a library's error composable (Compose is not served): it records the error.
package android.support.v4.media.session

import androidx.compose.runtime.Composer

open class ErrorContent {
    fun h(error: Throwable, composer: Composer, flags: Int) = composer.record("error", error, flags)
}
