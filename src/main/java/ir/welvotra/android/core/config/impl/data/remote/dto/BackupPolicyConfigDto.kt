/*
 * Builds a backup policy from a JSON object by reading an interval and an enabled flag. It falls
 * back to a zero interval with backup disabled when the object is null, when a key is missing or
 * when reading throws.
 */
package ir.welvotra.android.core.config.impl.data.remote.dto

import ir.welvotra.android.core.json.GsonSerialization
import app.logging.AppLogger
import org.json.JSONArray
import org.json.JSONObject

data class BackupPolicyConfigDto(
    val backupInterval: Int,
    val isBackupEnabled: Boolean,
) : GsonSerialization {

    companion object {
        fun fromJson(json: JSONObject?): BackupPolicyConfigDto {
            if (json == null) return createDefault()
            return try {
                // Picks the JSON getter that matches the runtime type of defaultValue, so the
                // default sets both the fallback and how the value is parsed. A null default would
                // take the raw opt value through a cast instead.
                fun <T : Any> safeGet(key: String, defaultValue: T?): T? {
                    return if (json.has(key)) {
                        when (defaultValue) {
                            is Int -> json.getInt(key) as T
                            is Long -> json.getLong(key) as T
                            is Double -> json.getDouble(key) as T
                            is String -> json.getString(key) as T
                            is Boolean -> json.getBoolean(key) as T
                            is JSONArray -> json.getJSONArray(key) as? T
                            is JSONObject -> json.getJSONObject(key) as? T
                            else -> {
                                // Fallback for other or null defaults
                                val value = json.opt(key) // Keeps raw type
                                value as? T
                            }
                        }
                    } else {
                        defaultValue
                    }
                }
                // The enabled flag is read from the JSON key backupEnabled. For example,
                // {"backupInterval": 6} gives interval 6 with backup disabled.
                BackupPolicyConfigDto(
                    backupInterval = safeGet(key = "backupInterval", defaultValue = 0) ?: 0,
                    isBackupEnabled = safeGet(key = "backupEnabled", defaultValue = false) ?: false,
                )
            } catch (e: Exception) {
                // A getter that throws, such as getInt on a non-numeric backupInterval, discards
                // both fields and yields createDefault().
                AppLogger.logException(e)
                createDefault()
            }
        }

        fun createDefault() = BackupPolicyConfigDto(
            isBackupEnabled = false,
            backupInterval = 0
        )
    }
}
