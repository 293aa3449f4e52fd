package app.dordevik.accounts

typealias AccountSelectionViewModel = AccountsViewModel

class AccountSelectionCoroutine(private val vm: AccountsViewModel, completion: Any?) : suspend () -> Any? {
    override suspend fun invoke(): Any? = SelectAccountsCoroutine(vm).invoke()
}
