/*
 * Holds a mutable, untyped result that starts as null.
 */
package flowcontroller

class FlowController {
    var result: Any? = null
}
