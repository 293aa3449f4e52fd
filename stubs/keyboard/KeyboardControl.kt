// Stand-in for Compose's SoftwareKeyboardController: records hide requests.
package keyboard

interface KeyboardControl

class KeyboardSession {
    var hideCount = 0
    fun hide() { hideCount++ }
}

class DefaultKeyboardControl(val session: KeyboardSession = KeyboardSession()) : KeyboardControl
