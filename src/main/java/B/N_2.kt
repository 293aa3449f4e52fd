package B

import app.bankform.BankFormArguments
import app.bankform.BankFormViewModel

/** Dispose handle of an effect: kind 14 releases the bank-account launcher the view model holds for the form. */
class N_2(val kind: Int, val a: Any?, val b: Any?) {
    fun dispose() {
        when (kind) {
            14 -> {
                a as BankFormArguments
                val viewModel = b as BankFormViewModel
                viewModel.bankAccountLauncher?.launcher?.unregister()
                viewModel.bankAccountLauncher = null
            }
            else -> throw IllegalArgumentException("Unknown kind $kind")
        }
    }
}
