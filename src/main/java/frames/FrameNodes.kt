package frames

import androidx.compose.runtime.Composer
import functions.ZeroArgFunction

class FrameSource

object FrameNodes {
    fun FrameExtractorNode(source: FrameSource, onExtract: ZeroArgFunction, onDismiss: ZeroArgFunction, composer: Composer, flags: Int) =
        composer.record("FrameExtractorNode", source, onExtract, onDismiss, flags)
}
