package app.bankaccount.callbacks

import androidx.activity.result.ActivityResultCallback
import com.stripe.android.payments.bankaccount.navigation.CollectBankAccountResult

class BankAccountCallback(val kind: Int, val handler: (CollectBankAccountResult) -> Unit) : ActivityResultCallback<CollectBankAccountResult> {
    override fun onActivityResult(result: CollectBankAccountResult) = when (kind) {
        1 -> handler(result)
        else -> throw IllegalArgumentException("Unknown kind $kind")
    }
}

class InstantDebitsCallback(val kind: Int, val handler: (CollectBankAccountResult) -> Unit) : ActivityResultCallback<CollectBankAccountResult> {
    override fun onActivityResult(result: CollectBankAccountResult) = when (kind) {
        1 -> handler(result)
        else -> throw IllegalArgumentException("Unknown kind $kind")
    }
}
