package keys

import android.content.Context

class KeyProvider(private val context: Context, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        2 -> context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_PUBLISHABLE, null)
        else -> context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_ACCOUNT, null)
    }

    companion object {
        const val PREFS = "payment_configuration"
        const val KEY_PUBLISHABLE = "publishable_key"
        const val KEY_ACCOUNT = "account_id"
    }
}
