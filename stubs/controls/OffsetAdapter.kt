// Stand-in for the Compose foundation drag/value holders (Compose is not served).
package controls

import foundation.DraggableSource

fun interface ValueSource { fun current(): Any? }

class OffsetAdapter(val source: DraggableSource, var offset: Float)
