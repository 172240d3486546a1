/*
 * Stores one serialized profile per language in the settings store, under a key built from the
 * language manager's current language. save and read both go through observeChanges() on the
 * store, so when that returns null, save writes nothing and read returns null. clear removes the
 * key for every language the manager lists. All three public methods lock on this instance.
 */
package app.profile3

import app.base.LanguageManager
import di.module.SettingsStore
import ir.welvotra.android.core.json.Json
import ir.welvotra.android.core.profile.entity.ProfileEntity

class ProfileStorage(
    private val preference: SettingsStore,
    private val languageManager: LanguageManager
) : ProfileStore {

    @Synchronized
    override fun save(profileEntity: ProfileEntity) {
        write(Json.serializableToJson(profileEntity), profileKey(languageManager.currentLanguage))
    }

    /**
     * For language "en" the key is "pref_profile_json_en".
     */
    private fun profileKey(language: String) = "pref_profile_json_" + language

    private fun write(json: String?, key: String) {
        if (json != null) {
            preference.observeChanges()?.putString(key, json)
        }
    }

    @Synchronized
    override fun clear() {
        languageManager.getLanguages().forEach { language ->
            preference.remove(profileKey(language.language))
        }
    }

    @Synchronized
    override fun read(): ProfileEntity? {
        val key = profileKey(languageManager.currentLanguage)
        return preference.observeChanges()?.getString(key)?.let { json ->
            runCatching {
                // Malformed or incompatible JSON is caught here and read returns null.
                Json.fromJsonString(json, ProfileEntity::class.java) as ProfileEntity?
            }.getOrNull()
        }
    }
}
