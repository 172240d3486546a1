/*
 * Holds the passcode in an in-memory cache behind synchronized methods. available and get read
 * only the cache, and clear empties only the cache. remove deletes only the two stored preference
 * keys and leaves the cache as is.
 */
package applock

import di.module.SettingsStore

class PasscodeStoragePreferences(
    private val preference: SettingsStore
) : ValueStore {
    private val passcodeCache = Passcode()

    @Synchronized override fun available(): Boolean = passcodeCache.value != null

    @Synchronized override fun get(): String? = passcodeCache.value
    @Synchronized override fun clear() {
        passcodeCache.value = null
    }

    @Synchronized override fun remove() {
        preference.remove(PREF_KEY_PASSCODE)
        preference.remove(PREF_KEY_PASSCODE_ENCRYPTION_IV)
    }

    private data class Passcode(
        @Volatile var value: String? = null
    )

    companion object {
        private const val PREF_KEY_PASSCODE = "pas"
        private const val PREF_KEY_PASSCODE_ENCRYPTION_IV = "pei"
    }
}
