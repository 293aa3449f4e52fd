// Stand-in for the Compose foundation draggable state (Compose is not served).
package foundation

interface DraggableSource
