package app.dordevik.accounts

typealias AccountSelectionViewModel = AccountsViewModel

class AccountSelectionCoroutine(private val viewModel: AccountsViewModel, completion: Any?) : suspend () -> Any? {
    override suspend fun invoke(): Any? = SelectAccountsCoroutine(viewModel).invoke()
}
