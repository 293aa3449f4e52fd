/*
 * Holds polling progress, starting Active with no result. onFailed sets both the state and the
 * result to Failed.
 */
package polling

import kotlinx.coroutines.flow.MutableStateFlow

enum class PollingStatus { Active, Succeeded, Failed, Canceled }

data class PollingState(val status: PollingStatus)

class PollingModel {
    val state = MutableStateFlow(PollingState(PollingStatus.Active))
    val result = MutableStateFlow<PollingStatus?>(null)

    fun onFailed() {
        state.value = PollingState(PollingStatus.Failed)
        result.value = PollingStatus.Failed
    }
}
