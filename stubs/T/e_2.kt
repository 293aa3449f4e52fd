// Stand-in for Compose runtime statics under obfuscated names: mutableStateOf (D), updateChangedFlags (P), the structural policy (Q.z).
package T

import androidx.compose.runtime.ChangedFlags
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy

object e_2 {
    @JvmStatic fun D(value: Any?, policy: SnapshotMutationPolicy<Any?>): MutableState<Any?> = mutableStateOf(value, policy)
    @JvmStatic fun P(flags: Int): Int = ChangedFlags.update(flags)
}

object Q {
    @JvmField val z: SnapshotMutationPolicy<Any?> = structuralEqualityPolicy()
}
