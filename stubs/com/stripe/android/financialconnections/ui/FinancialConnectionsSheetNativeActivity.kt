// Stand-in for the Financial Connections native sheet activity (SDK AAR not served); j() is its view model.
package com.stripe.android.financialconnections.ui

import android.app.Activity
import nativeflow.NativeFlowModel

class FinancialConnectionsSheetNativeActivity : Activity() {
    private val model by lazy { NativeFlowModel() }
    fun j(): NativeFlowModel = model
}
