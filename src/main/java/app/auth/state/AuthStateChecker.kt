/*
 * Answers auth-state questions by reading stored token values from a MediaSource, saved flags from
 * SettingsStore and the current server time. Presence checks test whether a header slot is null or
 * empty. Expiry checks compare a stored expiry, minus an offset, against the server time.
 */
package app.auth.state

import android.content.Context
import app.stream.MediaSource
import app.timesync.ServerTimeManager
import app.util2.NetworkUtils
import di.module.SettingsStore

class AuthStateChecker(
    private val context: Context,
    private val reentrantReadWriteToken: MediaSource,
    private val serverTimeManager: ServerTimeManager,
    private val preference: SettingsStore
) : AuthStateSource {

    override fun hasAuthToken(): Boolean =
        !reentrantReadWriteToken.getHeader(1).isNullOrEmpty()

    override fun hasRefreshToken(): Boolean =
        !reentrantReadWriteToken.getHeader(4).isNullOrEmpty()

    override fun hasSessionToken(): Boolean =
        !reentrantReadWriteToken.getHeader(3).isNullOrEmpty()

    override fun hasIdToken(): Boolean =
        !reentrantReadWriteToken.getHeader(2).isNullOrEmpty()

    /**
     * A missing preference counts as needing an update.
     */
    override fun authNeedsUpdate(): Boolean =
        preference.getBoolean("auth_need_update") ?: true

    override fun isTokenExpired(): Boolean {
        val expireTime = reentrantReadWriteToken.getOffsetAt(4)
        // A stored expiry of zero or less counts as expired. Example: expiry 1000, offset 100 and
        // server time 900 give 900 <= 900, so the token is expired.
        if (expireTime <= 0) return true
        val serverNow = serverTimeManager.getServerTime()
        return (expireTime - reentrantReadWriteToken.offset()) <= serverNow
    }

    override fun hasDeviceToken(): Boolean =
        !reentrantReadWriteToken.getHeader(0).isNullOrEmpty()

    override fun isEnrichmentStale(): Boolean {
        // length serves as the enrichment TTL. Example: last ping 500, TTL 100 and server time 600
        // give 600 <= 600, so enrichment is stale.
        val ttl = reentrantReadWriteToken.length
        val serverNow = serverTimeManager.getServerTime()
        val lastEnrichmentPing = preference.getLong("auth_enrichment_last_ping")
        // Never pinged counts as stale
        return (lastEnrichmentPing == null) || (lastEnrichmentPing + ttl) <= serverNow
    }

    override fun isPingTokenExpired(): Boolean {
        val expireTime = reentrantReadWriteToken.getOffsetAt(0)
        if (expireTime <= 0) return true
        val serverNow = serverTimeManager.getServerTime()
        return (expireTime - reentrantReadWriteToken.offset()) <= serverNow
    }

    override fun isNetworkAvailable(): Boolean =
        NetworkUtils.isMobileDataAvailable(context)

    override fun hasPingRecord(): Boolean =
        preference.getLong("ap") != null
}
