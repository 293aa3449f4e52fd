/*
 * Checks that a SoundPoolHolder wrapping a freshly built SoundPool reports the keys of both id
 * maps in insertion order, including a sound key stored with a null value.
 */
package app.dispatch2

import android.media.SoundPool
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SoundPoolHolderTest {
    @Test
    fun idMapsKeepInsertionOrder() {
        val holder = SoundPoolHolder(SoundPool.Builder().build())
        holder.soundIds["b"] = 1
        holder.soundIds["a"] = null
        holder.streamIds["c"] = 2
        assertEquals(listOf(listOf("b", "a"), listOf("c")), listOf(holder.soundIds.keys.toList(), holder.streamIds.keys.toList()))
    }
}
