// Stand-in for the SDK's polling activity (SDK AAR not served); x is its lazy view model.
package com.stripe.android.paymentsheet.paymentdatacollection.polling

import android.app.Activity
import polling.PollingModel

class PollingActivity : Activity() {
    val x: Lazy<PollingModel> = lazy { PollingModel() }
}
