/*
 * Holds the dependencies of the remote card-metadata source as lateinit fields. Each field must be
 * assigned before it is read, or Kotlin throws UninitializedPropertyAccessException.
 */
package remote

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import metadata.CardMetadataSource
import metadata.WorkContext
import network.AnalyticsReporter
import network.ApiRepository
import requests.RequestDefaults
import requests.RequestOptions

class RemoteMetadataSource : CardMetadataSource {
    lateinit var apiRepository: ApiRepository
    lateinit var requestOptions: RequestOptions
    lateinit var workContext: WorkContext
    lateinit var requestDefaults: RequestDefaults
    lateinit var analyticsReporter: AnalyticsReporter
    lateinit var mutableLoading: MutableStateFlow<Boolean>
    lateinit var loading: StateFlow<Boolean>
}
