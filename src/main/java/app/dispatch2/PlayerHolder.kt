package app.dispatch2

import android.media.MediaPlayer

class PlayerHolder(val player: MediaPlayer?) {
    fun resume() { player?.start() }
}

class DispatchAction(val kind: Int, val target: Any?) : () -> Unit {
    override fun invoke() {
        when (kind) {
            24 -> (target as address.AutocompleteAddressType).onNavigation()
        }
    }
}
