/*
 * Holds a publishable key and an optional account id. The process-wide instance slot is volatile,
 * so a write from one thread is seen by others. SettingsStore opens the private preferences file
 * payment_settings.
 */
package config

import android.content.Context
import android.content.SharedPreferences

class PaymentSettings(val publishableKey: String, val accountId: String?) {
    companion object {
        @Volatile var instance: PaymentSettings? = null
    }
}

class SettingsStore(context: Context) {
    val prefs: SharedPreferences = context.getSharedPreferences("payment_settings", Context.MODE_PRIVATE)
}
