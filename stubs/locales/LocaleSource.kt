// Stand-in for Compose's current LocaleList (text intl); built from the platform default locales.
package locales

import android.os.LocaleList
import java.util.Locale

class PlatformLocale(val locale: Locale)

class LocaleInfo(val platform: PlatformLocale) {
    fun region(): String = platform.locale.country
}

class LocaleSource {
    fun current(): List<LocaleInfo> {
        val list = LocaleList.getDefault()
        return if (list.isEmpty) listOf(LocaleInfo(PlatformLocale(Locale.getDefault())))
        else (0 until list.size()).map { LocaleInfo(PlatformLocale(list[it])) }
    }

    companion object { @JvmField val instance = LocaleSource() }
}
