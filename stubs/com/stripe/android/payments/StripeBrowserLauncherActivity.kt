// Stand-in for the Stripe browser-launcher activity (the SDK AAR is not served).
package com.stripe.android.payments

import android.app.Activity

open class StripeBrowserLauncherActivity : Activity() {
    companion object {
        @JvmField var w = 0
    }
}
