// Stand-in for the Stripe card-scan activity (the SDK AAR is not served).
package com.stripe.android.ui.core.cardscan

import android.app.Activity

open class CardScanActivity : Activity()
