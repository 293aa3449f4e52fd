package app.bankform

import app.bankaccount.BankAccountLauncher
import app.dordevik.accounts.PartnerAccount
import com.stripe.android.payments.bankaccount.navigation.CollectBankAccountResult

data class BankFormArgs(val instantDebits: Boolean, val accountId: String?)

class BankFormArguments(val formId: String)

class BankFormViewModel(val args: BankFormArgs) {
    var bankAccountLauncher: BankAccountLauncher? = null
    var bankAccountResult: CollectBankAccountResult? = null
    var instantDebitsResult: CollectBankAccountResult? = null

    fun handleInstantDebitsResult(r: CollectBankAccountResult) { instantDebitsResult = r }

    fun handleCollectBankAccountResult(r: CollectBankAccountResult) { bankAccountResult = r }
}

class IndexedKeyLambda(val kind: Int) : (Int, Any?) -> Any? {
    override fun invoke(index: Int, item: Any?): Any? = when (kind) {
        11 -> (item as PartnerAccount).id
        else -> throw IllegalArgumentException("Unknown kind $kind")
    }
}
