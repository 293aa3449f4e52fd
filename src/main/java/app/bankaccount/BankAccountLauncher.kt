package app.bankaccount

import androidx.activity.result.ActivityResultLauncher

class BankAccountLauncher(val launcher: ActivityResultLauncher<*>, val flag: Boolean, val accountId: String?, val kind: Int)
