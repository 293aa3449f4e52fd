/*
 * Looks up a key in the bridge's map, retrying with shorter dot-separated prefixes until one
 * matches.
 */
package nullability

import app.channel.PlatformBridge

class NullabilityMapper(private val kind: Int, private val owner: Any?) : (Any?) -> Any? {
    override fun invoke(key: Any?): Any? {
        val states = ((owner as PlatformBridge).first as Map<*, *>).mapKeys { it.key.toString() }
        var name = key?.toString() ?: return null
        // For the key "a.b.c" it tries "a.b.c", then "a.b", then "a", then "", and returns null if
        // none is present.
        while (true) {
            if (states.containsKey(name)) return states[name]
            if (name.isEmpty()) return null
            name = name.substring(0, maxOf(name.lastIndexOf('.'), 0))
        }
    }
}
