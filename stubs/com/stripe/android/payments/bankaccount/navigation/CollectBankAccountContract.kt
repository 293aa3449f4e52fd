// Stand-in for the vendor's collect-bank-account activity contract (the AAR is not served).
package com.stripe.android.payments.bankaccount.navigation

import android.app.Activity
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

sealed interface CollectBankAccountResult {
    data class Completed(val data: Intent?) : CollectBankAccountResult
    data class Failed(val resultCode: Int) : CollectBankAccountResult
    object Cancelled : CollectBankAccountResult
}

class CollectBankAccountContract : ActivityResultContract<CollectBankAccountContract.Args, CollectBankAccountResult>() {
    data class Args(val clientSecret: String, val accountId: String?, val instantDebits: Boolean)

    override fun parseResult(resultCode: Int, intent: Intent?): CollectBankAccountResult = when (resultCode) {
        Activity.RESULT_OK -> CollectBankAccountResult.Completed(intent)
        Activity.RESULT_CANCELED -> CollectBankAccountResult.Cancelled
        else -> CollectBankAccountResult.Failed(resultCode)
    }
}
