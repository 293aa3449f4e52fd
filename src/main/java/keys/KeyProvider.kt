package keys

import android.content.Context
import config.PaymentSettings
import config.SettingsStore

class KeyProvider(private val context: Context, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        // The cached settings win. Otherwise they are read from the store, and cached only if a key is stored.
        val settings = PaymentSettings.instance ?: SettingsStore(context).prefs.let { prefs ->
            prefs.getString("key_publishable_key", null)?.let { PaymentSettings(it, prefs.getString("key_account_id", null)) }
        }?.also { PaymentSettings.instance = it }
        return if (kind == 2) settings?.publishableKey else settings?.accountId
    }
}
