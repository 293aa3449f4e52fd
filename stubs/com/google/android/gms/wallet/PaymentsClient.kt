// Stand-in for Play services' wallet PaymentsClient (the AAR is not served).
package com.google.android.gms.wallet

import android.content.Context

class PaymentsClient(val context: Context, val environment: Int)
