// Stand-in for the Compose runtime composable lambda (Compose is not served): runs its block in a group keyed by `key`.
package composables

import androidx.compose.runtime.Composer

class ComposableContent(val block: Any, val tracked: Boolean, val key: Int) :
    (Any?, Any?) -> Any?, (Any?, Any?, Any?) -> Any?, (Any?, Any?, Any?, Any?) -> Any? {
    private inline fun grouped(composer: Any?, body: () -> Any?): Any? {
        (composer as? Composer)?.startGroup(key)
        try { return body() } finally { (composer as? Composer)?.endGroup(false) }
    }
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? = grouped(p1) { (block as (Any?, Any?) -> Any?)(p1, p2) }
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = grouped(p2) { (block as (Any?, Any?, Any?) -> Any?)(p1, p2, p3) }
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? =
        grouped(p3) { (block as (Any?, Any?, Any?, Any?) -> Any?)(p1, p2, p3, p4) }
}
