/*
 * Supplies an untyped instance on each get call.
 */
package inject

interface InstanceSource {
    fun get(): Any?
}
