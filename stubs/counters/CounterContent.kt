// Stand-in for the app's counter composable (outside this part; Compose is not served): it records its call.
package counters

import androidx.compose.runtime.Composer

object CounterContent {
    fun render(count: Int?, composer: Composer, flags: Int) = composer.record("counter", count, flags)
}
