// Stand-in for a Compose UI modifier node (the AAR is not served): counts invalidations.
package nodes

open class Node {
    var invalidations = 0; private set
    fun invalidate() { invalidations++ }
}
