/*
 * Backs the language contract with a list of enabled languages parsed once from a raw JSON
 * resource at construction, plus a stored preference under key "lg". currentLanguage, isRtl and
 * isLtr read the preference on every access, so after a setLanguage call later wrapContext calls
 * pick up the new language without rebuilding this object.
 */
package app.base

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import com.dorlerio.aspardproject.app.R
import di.module.SettingsStore
import java.util.Locale
import org.json.JSONObject

class LanguageManagerImpl(
    private val context: Context,
    private val preference: SettingsStore
) : LanguageManager {

    /**
     * Runs during construction, so a missing or malformed resource makes the constructor throw.
     */
    private val languages: List<LanguageConfig> = loadLanguageConfigs()

    override fun setLanguage(languageTag: String) {
        val config = languages.firstOrNull { it.language == languageTag }
        // Unknown or disabled tags are ignored silently, leaving the stored language unchanged.
        config?.let { preference.putString2("lg", it.language) }
    }

    override fun wrapContext(context: Context): Context {
        return context.createLocalizedContext(currentLanguage).let { localizedContext ->
            ContextWrapper(localizedContext)
        }
    }

    override fun getLanguages(): List<LanguageConfig> = languages

    override val isRtl: Boolean
        get() = languages.firstOrNull { it.language == currentLanguage }.isRtl()

    override val isLtr: Boolean
        get() = languages.firstOrNull { it.language == currentLanguage }.isLtr()

    /**
     * With nothing stored, falls back to the first entry marked default; first throws if no
     * enabled entry is default.
     */
    override val currentLanguage: String
        get() = preference.getString("lg")
            ?:languages.first { it.isDefault }.language

    private fun loadLanguageConfigs(): List<LanguageConfig> {
        val result = mutableListOf<LanguageConfig>()
        val rawStream = context.resources.openRawResource(R.raw.language_config)
        val json = rawStream.bufferedReader().use { it.readText() }
        val root = JSONObject(json)
        val array = root.getJSONArray("languages")

        for (i in 0 until array.length()) {
            val obj = array.getJSONObject(i)
            val config = LanguageConfig(
                language = obj.getString("language"),
                country = obj.getString("country"),
                title = obj.getString("title"),
                englishTitle = obj.getString("englishTitle"),
                direction = obj.getString("direction"),
                font = obj.getString("font"),
                countryCode = obj.getString("countryCode"),
                isDefault = obj.getBoolean("default"),
                enable = obj.getBoolean("enable")
            )
            // Disabled entries are dropped here, so they are unknown to every lookup in this
            // class.
            if (config.enable)
                result.add(config)
        }

        return result
    }

    fun Context.createLocalizedContext(languageCode: String): Context {
        val locale = Locale(languageCode)
        // This also changes the process-wide default Locale, affecting formatting elsewhere, not
        // only the returned context.
        Locale.setDefault(locale)

        val config = Configuration()
        config.setLocale(locale)
        config.setLayoutDirection(locale)

        return createConfigurationContext(config)
    }
}
