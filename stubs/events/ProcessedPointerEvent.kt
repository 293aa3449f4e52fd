// Stand-in for the Compose processed pointer event (Compose is not served).
package events

import collection.LongKeyedArray
import pointer.PointerEventBatch

class ProcessedPointerEvent(val changes: LongKeyedArray, val event: PointerEventBatch)
