/*
 * Looks up an untyped value by an untyped key.
 */
package lookup

interface KeyedLookup {
    fun findByKey(o: Any?): Any?
}
