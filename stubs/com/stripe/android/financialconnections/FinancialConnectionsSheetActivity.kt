// Stand-in for the vendor sheet activity (the vendor AAR is not served): h renders its content into the composer.
package com.stripe.android.financialconnections

import android.app.Activity
import androidx.compose.runtime.Composer

open class FinancialConnectionsSheetActivity : Activity() {
    fun h(flags: Int, composer: Composer) = composer.record("sheetActivityContent", this, flags)
}
