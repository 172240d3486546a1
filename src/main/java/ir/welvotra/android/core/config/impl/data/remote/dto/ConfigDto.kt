/*
 * Parses a remote configuration JSON object with short keys into a ConfigDto, filling defaults for
 * absent keys and converting some intervals to milliseconds. The companion fromJson reads each
 * field through the private optValue helper, which returns null for a missing key so the elvis
 * defaults apply. Nested sections are handed to their own DTO parsers. Any exception raised while
 * reading, such as a value of the wrong type, is logged and makes the whole result null.
 */
package ir.welvotra.android.core.config.impl.data.remote.dto

import ir.welvotra.android.core.json.GsonSerialization
import java.util.concurrent.TimeUnit
import app.logging.AppLogger
import org.json.JSONArray
import org.json.JSONObject

/**
 * Time fields mix units: signupInquiryInterval, appearanceInterval and widgetCallInterval hold
 * milliseconds, while the other intervals and sessionExpirationTime keep the raw JSON numbers.
 */
data class ConfigDto(
    val paymentChannel: String,
    val callInterval: Int,
    val inquiryWaitTime: Int,
    val syncCardTime: Int,
    val getDynamicPinTime: Int,
    val signupInquiryInterval: Long,
    val getMobOperator: Boolean,
    val qrRotateEnabled: Boolean,
    val analytic: AnalyticsConfigDto,
    val backupPolicy: BackupPolicyConfigDto,
    val creditEnabled: Boolean,
    val hubBins: String?,
    val syncVersions: String,
    val subscription: SubscriptionConfigDto?,
    val appearanceInterval: Long,
    val accessMode: Boolean,
    val ipRestricted: Boolean,
    val featureList: FeatureListConfigDto,
    val sessionExpirationTime: Long,
    val widgetCallInterval: Long,
    val syncEncryptedMobile: Boolean,
) : GsonSerialization {
    companion object {

        fun fromJson(json: JSONObject?): ConfigDto? {
            // A null input returns null without logging anything.
            if (json == null) return null
            return try {
                // Default conversions: absent sii gives 10 minutes, or 600000 ms. Absent lafd
                // gives 2 days, or 172800 s and then 172800000 ms. Absent wci gives 3600 s, or
                // 3600000 ms. getMobOperator is true only for the integer 1, so 0 or 2 give false.
                ConfigDto(
                    paymentChannel = json.optValue<String>("pch").orEmpty(),
                    callInterval = json.optValue<Int>("ci") ?: 90,
                    inquiryWaitTime = json.optValue<Int>("iwt") ?: 30,
                    syncCardTime = json.optValue<Int>("sct") ?: 1440,
                    getDynamicPinTime = json.optValue<Int>("gdpt") ?: 60,
                    signupInquiryInterval = TimeUnit.MINUTES.toMillis(
                        json.optValue<Int>("sii")?.toLong() ?: 10L
                    ),
                    getMobOperator = json.optValue<Int>("gmo") == 1,
                    qrRotateEnabled = json.optValue<Boolean>("qrre") ?: true,
                    analytic = AnalyticsConfigDto.fromJson(json.optValue<JSONObject>("ana")),
                    backupPolicy = BackupPolicyConfigDto.fromJson(json.optValue<JSONObject>("abup")),
                    creditEnabled = json.optValue<Boolean>("ce") ?: false,
                    hubBins = json.optValue<String>("hub"),
                    syncVersions = json.optValue<String>("sv").orEmpty(),
                    subscription = SubscriptionConfigDto.fromJson(json.optValue<JSONObject>("sub")),
                    appearanceInterval = TimeUnit.SECONDS.toMillis(
                        json.optValue<Long>("lafd") ?: TimeUnit.DAYS.toSeconds(2)
                    ),
                    accessMode = json.optValue<Boolean>("am") ?: true,
                    ipRestricted = json.optValue<Boolean>("iipr") ?: false,
                    featureList = FeatureListConfigDto.fromJson(json.optValue<JSONArray>("fl")),
                    sessionExpirationTime = json.optValue<Long>("set") ?: 300L,
                    widgetCallInterval = TimeUnit.SECONDS.toMillis(
                        json.optValue<Long>("wci") ?: 3600L
                    ),
                    syncEncryptedMobile = json.optValue<Boolean>("sem") ?: false
                )
            } catch (ex: Exception) {
                AppLogger.logException(ex)
                AppLogger.logException(ex)
                // The error is not partial: one bad key discards every other field.
                return null
            }
        }
    }
}

// Reads the value under the key as T, or null when the key is missing.
private inline fun <reified T : Any> JSONObject.optValue(key: String): T? {
    if (!has(key)) {
        return null
    }

    // The typed getters throw JSONException when the value cannot be read as that type, and that
    // reaches fromJson's catch. The closing as? T turns a class mismatch into null instead.
    return when (T::class) {
        Int::class -> getInt(key)
        Long::class -> getLong(key)
        Double::class -> getDouble(key)
        String::class -> getString(key)
        Boolean::class -> getBoolean(key)
        JSONArray::class -> getJSONArray(key)
        JSONObject::class -> getJSONObject(key)
        else -> try {
            get(key)
        } catch (e: Exception) {
            // Only this generic branch swallows errors. For unlisted types such as Float, as? T
            // yields null unless get already returned that exact type.
            null
        }
    } as? T
}
