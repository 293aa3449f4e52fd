package app.lambda

import app.dordevik.accounts.AccountsState
import async.Async
import async.AsyncSuccess
import linkaccount.LinkAccountState
import linksignup.LinkSignupState
import manualentry.ManualEntryState

class StateReducer(private val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(state: Any?, result: Any?): Any? {
        val async = result as Async
        return when (kind) {
            4 -> (state as AccountsState).copy(selectAccounts = async)
            13 -> (state as ManualEntryState).copy(linkPaymentAccount = async)
            18 -> (state as LinkAccountState).copy(selectAccount = async)
            20 -> (state as LinkAccountState).copy(continueFlow = async, isFinished = async is AsyncSuccess)
            24 -> (state as LinkSignupState).copy(signup = async)
            else -> throw IllegalArgumentException("Unknown state reducer $kind")
        }
    }
}
