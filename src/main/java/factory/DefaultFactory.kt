/*
 * Holds a single integer kind fixed at construction.
 */
package factory

class DefaultFactory(val kind: Int)
