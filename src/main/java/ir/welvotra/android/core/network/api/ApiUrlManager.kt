/*
 * Picks base URLs from the configured HTTPS or HTTP lists, each list with its own index, and saves
 * SSL settings to the preference store. Callers read a URL with getBaseUrl and call rotateUrl to
 * advance that scheme's index, so the next read returns the next entry.
 */
package ir.welvotra.android.core.network.api

import di.module.SettingsStore as PreferenceStore
import config.AppConfig

class ApiUrlManager(
    private val appConfig: AppConfig,
    private val preference: PreferenceStore
) {

    private var httpsIndex = 0
    private var httpIndex = 0

    fun getBaseUrl(useTLS: Boolean, rotation : Boolean = true): String {
        val index = if (rotation) {
            if (useTLS) httpsIndex else httpIndex
        } else {
            // Without rotation the first entry is returned, whatever the current index is.
            0
        }
        return if (useTLS) {
            appConfig.httpsUrls()[index]
        } else {
            appConfig.httpUrls()[index]
        }
    }

    @Synchronized
    fun rotateUrl(isHttps: Boolean) {
        if (isHttps) {
            // With three URLs the index goes 0, 1, 2, then wraps back to 0.
            httpsIndex = (httpsIndex + 1) % appConfig.httpsUrls().size
        } else {
            httpIndex = (httpIndex + 1) % appConfig.httpUrls().size
        }
    }

    fun saveSslStatus(status: SSLStatus) {
        // Stores the ordinal, so reordering SSLStatus changes the meaning of values already saved.
        preference.putInt(SSL_STATUS, status.ordinal)
    }

    // Op codes 1011 and 1019 are excluded
    fun isOpCodeAllowed(opCode: Int): Boolean {
        return !(opCode == 1011 || opCode == 1019)
    }

    fun isNullableOpCodeAllowed(opCode: Int?): Boolean {
        return !(opCode == 1011 || opCode == 1019)
    }

    fun saveUseSsl(use : Boolean) {
        preference.putBoolean(USE_SSL, use)
    }

    companion object {
        private const val SSL_STATUS = "ssl_status"
        private const val USE_SSL = "use_ssl"
    }

    enum class SSLStatus {
        NoSSL,
        ForceSSL,
        PreferSSL;

        companion object
    }
}
