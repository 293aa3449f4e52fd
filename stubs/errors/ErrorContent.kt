// Stand-in for a library's error composable (Compose is not served): it records the error.
package errors

import androidx.compose.runtime.Composer

object ErrorContent {
    fun render(error: Throwable, composer: Composer, flags: Int) = composer.record("error", error, flags)
}
