package app.common.android.core.storage

import common.app.android.core.preference.PreferencesHelper
import di.module.SettingsStore

/**
 * The pattern app lock's preferences, kept in the app's settings store.
 */
class AppPreferences(private val store: SettingsStore) : PreferencesHelper {
    override fun getInt(key: String): Int? = store.getInt(key)

    override fun getLong(key: String): Long? = store.getLong(key)

    override fun getString(key: String): String? = store.getString(key)

    override fun getBoolean(key: String): Boolean? = store.getBoolean(key)

    override fun save(key: String, value: Any?) {
        when (value) {
            null -> store.remove(key)
            else -> put(key, value)
        }
    }

    override fun put(key: String, value: Any) {
        when (value) {
            is Int -> store.putInt2(key, value)
            is Long -> store.putLong2(key, value)
            is Boolean -> store.putBoolean2(key, value)
            else -> store.putString2(key, value.toString())
        }
    }

    override fun delete(key: String) = store.remove(key)

    override fun remove(key: String) = store.remove(key)
}
