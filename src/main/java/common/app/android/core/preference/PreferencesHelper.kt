package common.app.android.core.preference

/**
 * The key-value store the pattern app lock (`ir.welvotra.android.core.security.lock.AppLock`) keeps
 * its state in: an absent key reads as null; `save` and `put` store a value by its type (a null
 * `save` drops the key); `delete` and `remove` drop a key.
 */
interface PreferencesHelper {
    fun getInt(key: String): Int?

    fun getLong(key: String): Long?

    fun getString(key: String): String?

    fun getBoolean(key: String): Boolean?

    fun save(key: String, value: Any?)

    fun put(key: String, value: Any)

    fun delete(key: String)

    fun remove(key: String)
}
