// Stand-in for the app's frame-extractor node and its frame source (outside this part; Compose is not served): the node records its call.
package frames

import androidx.compose.runtime.Composer
import functions.ZeroArgFunction

class FrameSource

object FrameNodes {
    fun FrameExtractorNode(source: FrameSource, onExtract: ZeroArgFunction, onDismiss: ZeroArgFunction, composer: Composer, flags: Int) =
        composer.record("FrameExtractorNode", source, onExtract, onDismiss, flags)
}
