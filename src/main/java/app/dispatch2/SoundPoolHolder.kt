/*
 * Pairs a SoundPool with two thread-synchronized, insertion-ordered maps from string keys to
 * nullable sound and stream ids.
 */
package app.dispatch2

import android.media.SoundPool

import java.util.Collections
import java.util.LinkedHashMap

class SoundPoolHolder(val soundPool: SoundPool) {
    val soundIds: MutableMap<String, Int?> = Collections.synchronizedMap(LinkedHashMap())
    val streamIds: MutableMap<String, Int?> = Collections.synchronizedMap(LinkedHashMap())
}
