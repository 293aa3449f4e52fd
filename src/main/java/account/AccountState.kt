package account

data class AccountState(val accountId: String? = null)
