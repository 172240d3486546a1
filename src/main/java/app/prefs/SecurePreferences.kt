/*
 * Keeps strings in SharedPreferences, passing each value through cipherService.format before
 * storing it and through normalize after reading it. Both read overloads follow the same steps. An
 * absent key returns null or the default without a report. A stored null or a failed normalize is
 * reported to Sentry before returning null or the default. Writes use commit, so they finish
 * synchronously and return whether the write succeeded.
 */
package app.prefs

import android.content.SharedPreferences
import app.telemetry.LogLevel2.ErrorLevel
import app.telemetry.SentryReporter
import app.text2.TextFilter
import kotlin.reflect.KClass

class SecurePreferences(
    private val sharedPreferences: SharedPreferences,
    private val cipherService: TextFilter
) : PreferenceStore {

    override fun getString(key: String): String? {

        // The contains check separates a key that was never written, which is silent, from a
        // stored value that cannot be read, which is reported.
        if (!sharedPreferences.contains(key))
            return null

        val value = sharedPreferences.getString(key, null)

        if (value == null) {
            SentryReporter.captureMessageWithExtras(
                "Secure preference can not decrypt, shared preference return null.",
                ErrorLevel,
                mapOf("Key" to key)
            )
            return null
        }

        val dec = cipherService.normalize(value)

        if (dec == null) {
            // The report's extras carry both the key and the stored text that failed to normalize.
            SentryReporter.captureMessageWithExtras(
                "Secure preference can not decrypt, cipher service return null.",
                ErrorLevel,
                mapOf("Key" to key, "Enc" to value)
            )
            return null
        }

        // The subject is always String::class, so the String branch is the one taken and dec is
        // returned unchanged.
        return when (String::class as KClass<*>) {
            String::class -> dec
            Boolean::class -> dec.toBoolean()
            Int::class -> dec.toInt()
            Long::class -> dec.toLong()
            Float::class -> dec.toFloat()
            else -> {
                SentryReporter.captureMessageWithExtras(
                    "Secure preference can not cast type of decrypted data, ${String::class.simpleName}",
                    ErrorLevel,
                    mapOf()
                )
                null
            }
        } as String?
    }

    /**
     * This overload repeats the nullable read but returns defaultValue on every failure path, so
     * its result is never null.
     */
    override fun getString(key: String, defaultValue: String): String {

        if (!sharedPreferences.contains(key))
            return defaultValue

        val value = sharedPreferences.getString(key, null)

        if (value == null) {
            SentryReporter.captureMessageWithExtras(
                "Secure preference can not decrypt, shared preference return null.",
                ErrorLevel,
                mapOf("Key" to key)
            )
            return defaultValue
        }

        val dec = cipherService.normalize(value)

        if (dec == null) {
            SentryReporter.captureMessageWithExtras(
                "Secure preference can not decrypt, cipher service return null.",
                ErrorLevel,
                mapOf("Key" to key, "Enc" to value)
            )
            return defaultValue
        } else {
            return when (String::class as KClass<*>) {
                String::class -> dec
                Boolean::class -> dec.toBoolean()
                Int::class -> dec.toInt()
                Long::class -> dec.toLong()
                Float::class -> dec.toFloat()
                else -> {
                    SentryReporter.captureMessageWithExtras(
                        "Secure preference can not cast type of decrypted data, ${String::class.simpleName}",
                        ErrorLevel,
                        mapOf()
                    )
                    defaultValue
                }
            } as String
        }
    }

    internal fun putEncryptedString(value: String, key: String): Boolean {

        // The argument order is value first, then key, which is the reverse of setString and
        // putString.
        val enc = cipherService.format(value)

        // A null from format is reported and nothing is written, so any earlier value stored under
        // the key stays.
        return if (enc == null) {
            SentryReporter.captureMessageWithExtras(
                "Secure preference can not encrypt, cipher service return null.",
                ErrorLevel,
                mapOf("Key" to key)
            )
            false
        } else {
            sharedPreferences.edit().putString(key, enc).commit()
        }
    }

    override fun setString(key: String, value: String) {
        // The boolean result is discarded here, while putString returns it to the caller.
        putEncryptedString(value, key)
    }

    override fun putString(key: String, value: String) = putEncryptedString(value, key)
}
