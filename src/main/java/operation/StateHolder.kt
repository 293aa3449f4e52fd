/*
 * Provides one shared InProgressState instance as the initial operation state.
 */
package operation

interface StateHolder {
    companion object {
        val INITIAL_STATE: OperationState = InProgressState()
    }
}
