/*
 * Defines the language contract and a static helper that reads a string resource in a given
 * language without changing the app's locale. formatString copies the context's configuration,
 * swaps in a locale built from the code (English when null), and reads the string through a
 * context created from that copy.
 */
package app.base

import android.content.Context
import android.content.res.Configuration
import androidx.annotation.StringRes
import java.util.Locale

interface LanguageManager {
    fun setLanguage(languageTag: String)
    fun wrapContext(context: Context): Context
    fun getLanguages(): List<LanguageConfig>
    val isRtl: Boolean
    val isLtr: Boolean
    val currentLanguage: String

    companion object {

        @JvmStatic
        fun formatString(
            context: Context,
            languageCode: String?,
            @StringRes resId: Int,
            vararg objz: Any?
        ): String {
            val baseConfig = context.resources.configuration
            val locale = Locale(languageCode ?: "en")
            val localeContext = context.createConfigurationContext(
                Configuration(baseConfig).apply { this.setLocale(locale) }
            )

            val localizedString = localeContext.resources.getString(resId)

            // Arguments are formatted with Locale.US, so numbers stay in US form whatever the
            // resource language.
            return if (objz.isEmpty())
                localizedString
            else
                String.format(Locale.US, localizedString, *objz)
        }
    }
}
