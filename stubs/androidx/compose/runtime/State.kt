// Stand-in for the Compose runtime snapshot state (Compose is not served).
@file:JvmName("SnapshotStateKt")
package androidx.compose.runtime

interface State<out T> { val value: T }

interface MutableState<T> : State<T> { override var value: T }

fun interface SnapshotMutationPolicy<T> { fun equivalent(a: T, b: T): Boolean }

class SnapshotMutableState<T>(value: T, val policy: SnapshotMutationPolicy<T>) : MutableState<T> {
    var writes = 0
    /**
     * A plain field here, unlike Compose, whose state is snapshot-isolated and notifies readers.
     */
    override var value: T = value
        set(v) { if (!policy.equivalent(field, v)) { field = v; writes++ } }
    override fun toString() = "MutableState(value=$value)"
}

fun <T> structuralEqualityPolicy(): SnapshotMutationPolicy<T> = SnapshotMutationPolicy { a, b -> a == b }

fun <T> mutableStateOf(value: T, policy: SnapshotMutationPolicy<T> = structuralEqualityPolicy()): MutableState<T> =
    SnapshotMutableState(value, policy)
