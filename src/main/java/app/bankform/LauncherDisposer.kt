package app.bankform

/** Dispose handle of an effect: kind 14 releases the bank-account launcher the view model holds for the form. */
class LauncherDisposer(val kind: Int, val arguments: Any?, val viewModel: Any?) {
    fun dispose() {
        when (kind) {
            14 -> {
                arguments as BankFormArguments
                val viewModel = this.viewModel as BankFormViewModel
                viewModel.bankAccountLauncher?.launcher?.unregister()
                viewModel.bankAccountLauncher = null
            }
            else -> throw IllegalArgumentException("Unknown kind $kind")
        }
    }
}
