/*
 * SettingsStore backed by SharedPreferences. Nullable getters return null both for absent keys and
 * for values of another type, logging the ClassCastException; defaulted getters return the default
 * in those cases. The key "mo" is read through an encrypting wrapper that observeChanges builds
 * only while cipherService is enabled. put methods write with apply and return nothing, while
 * matches methods write with commit and return the result; a null value removes the key in both.
 */
package di.module

import android.content.SharedPreferences
import app.lifecycle.Logger2
import app.prefs.PreferenceStore
import app.prefs.SecurePreferences
import app.telemetry.LogLevel2
import app.telemetry.SentryReporter
import app.text2.TextFilter

class SecurePreferenceStore(
    private val sharedPreferences: SharedPreferences,
    private val cipherService: TextFilter
) : SettingsStore {

    /**
     * The contains check is what separates an absent key (null) from a stored false.
     */
    override fun getBoolean(key: String): Boolean? {
        return if (sharedPreferences.contains(key)) {
            try {
                sharedPreferences.getBoolean(key, false)
            } catch (castException: ClassCastException) {
                Logger2.logException(castException)
                null
            } 
        } else {
            null
        }
    }

    override fun getInt(key: String): Int? {
        return if (sharedPreferences.contains(key)) {
            try {
                sharedPreferences.getInt(key, 0)
            } catch (castException: ClassCastException) {
                Logger2.logException(castException)
                null
            } 
        } else {
            null
        }
    }

    override fun getLong(key: String): Long? {
        return if (sharedPreferences.contains(key)) {
            try {
                sharedPreferences.getLong(key, 0L)
            } catch (castException: ClassCastException) {
                Logger2.logException(castException)
                null
            } 
        } else {
            null
        }
    }

    override fun getString(key: String): String? {
        return try {
            // Exact match on "mo"; while the cipher is disabled the wrapper is null, so this
            // returns null.
            if (key == "mo") {
                observeChanges()?.getString(key)
            } else {
                sharedPreferences.getString(key, null)
            }
        } catch (castException: ClassCastException) {
            Logger2.logException(castException)
            null
        } 
    }

    override fun getBoolean(key: String, defaultVal: Boolean): Boolean {
        return try {
            sharedPreferences.getBoolean(key, defaultVal)
        } catch (castException: ClassCastException) {
            Logger2.logException(castException)
            defaultVal
        } 
    }

    override fun getInt(key: String, defaultVal: Int): Int {
        return try {
            sharedPreferences.getInt(key, defaultVal)
        } catch (castException: ClassCastException) {
            Logger2.logException(castException)
            defaultVal
        } 
    }

    override fun getLong(key: String, defaultVal: Long): Long {
        return try {
            sharedPreferences.getLong(key, defaultVal)
        } catch (castException: ClassCastException) {
            Logger2.logException(castException)
            defaultVal
        } 
    }

    override fun getString(key: String, defaultVal: String): String {
        return try {
            if (key == "mo") {
                // Falls back to defaultVal both when no wrapper exists and when it yields null.
                observeChanges()?.getString(key, defaultVal) ?: defaultVal
            } else {
                // The elvis covers a key explicitly stored as null, which getString can return
                // despite the default.
                sharedPreferences.getString(key, defaultVal) ?: defaultVal
            }

        } catch (castException: ClassCastException) {
            Logger2.logException(castException)
            defaultVal
        } 
    }

    /**
     * A new wrapper is built on every call, and each call made while the cipher is disabled sends
     * one message to Sentry, so repeated "mo" reads report repeatedly.
     */
    override fun observeChanges(): PreferenceStore? {
        if (!cipherService.isEnabled()) {
            SentryReporter.captureMessageWithExtras(
                "Secure Preference is null, cipher service in not available.",
                LogLevel2.ErrorLevel,
                emptyMap()
            )
            return null
        }

        return SecurePreferences(sharedPreferences, cipherService)
    }

    override fun putString2(key: String, value: String?) {
        if (value == null) {
            remove(key)
        } else {
            sharedPreferences.edit().putString(key, value).apply()
        }
    }

    /**
     * commit blocks until written; a null value queues an asynchronous removal and returns false
     * without waiting for it.
     */
    override fun matchesString(key: String, value: String?): Boolean {
        return if (value == null) {
            remove(key)
            false
        } else {
            sharedPreferences.edit().putString(key, value).commit()
        }
    }

    override fun contains(key: String): Boolean {
        return sharedPreferences.contains(key)
    }

    override fun matchesLong(key: String, value: Long?): Boolean {
        return if (value == null) {
            remove(key)
            false
        } else {
            sharedPreferences.edit().putLong(key, value).commit()
        }
    }

    override fun matchesInt(key: String, value: Int?): Boolean {
        return if (value == null) {
            remove(key)
            false
        } else {
            sharedPreferences.edit().putInt(key, value).commit()
        }
    }

    override fun putBoolean2(key: String, value: Boolean?) {
        if (value == null) {
            remove(key)
        } else {
            sharedPreferences.edit().putBoolean(key, value).apply()
        }
    }

    /**
     * Clears every key synchronously and returns the commit result.
     */
    override fun isEmpty(): Boolean {
        return sharedPreferences.edit().clear().commit()
    }

    override fun putList(key: String, value: List<String>?) {
        if (value == null) {
            remove(key)
        } else {
            // Stored as a set, so ["a","b","a"] reads back as two elements in no fixed order.
            sharedPreferences.edit().putStringSet(key, value.toHashSet()).apply()
        }
    }

    override fun putLong2(key: String, value: Long?) {
        if (value == null) {
            remove(key)
        } else {
            sharedPreferences.edit().putLong(key, value).apply()
        }
    }

    /**
     * Deletes the key synchronously and returns the commit result.
     */
    override fun hasKey(key: String): Boolean {
        return sharedPreferences.edit().remove(key).commit()
    }

    override fun putInt2(key: String, value: Int?) {
        if (value == null) {
            remove(key)
        } else {
            sharedPreferences.edit().putInt(key, value).apply()
        }
    }

    override fun getList(key: String, defaultVal: List<String>): List<String> {
        return try {
            // The default also passes through a set, so defaultVal ["x","x"] comes back as ["x"]
            // when the key is missing.
            sharedPreferences.getStringSet(key, defaultVal.toSet())?.toList() ?: defaultVal
        } catch (castException: ClassCastException) {
            Logger2.logException(castException)
            defaultVal
        }
    }

    override fun matchesBoolean(key: String, value: Boolean?): Boolean {
        return if (value == null) {
            remove(key)
            false
        } else {
            sharedPreferences.edit().putBoolean(key, value).commit()
        }
    }

    /**
     * Asynchronous; a read right after sees the removal in memory, but the disk write may not have
     * finished.
     */
    override fun remove(key: String) {
        sharedPreferences.edit().remove(key).apply()
    }
}
