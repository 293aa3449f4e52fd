package counters

import androidx.compose.runtime.Composer

object CounterContent {
    fun render(count: Int?, composer: Composer, flags: Int) = composer.record("counter", count, flags)
}
