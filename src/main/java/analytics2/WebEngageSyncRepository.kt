/*
 * Implements RetryScheduler for keeping an encrypted mobile value in step with the server, using
 * SettingsStore for all state. reportEvent records the attempt time that getDelay later returns,
 * calls the remote source with the stored tracker id, and saves the returned value only when it is
 * new. getExpireAt turns a stored minute count into milliseconds. retry separately stores or
 * deletes a proxy URL.
 */
package analytics2

import analytics.tracking.AnalyticsDispatcher
import analytics2.remote.AnalyticsRemoteDataSource
import app.lifecycle2.ApiResult
import di.module.SettingsStore
import events.scheduler.RetryScheduler
import java.util.concurrent.TimeUnit

class WebEngageSyncRepository(
    private val preference: SettingsStore,
    private val analyticsRemoteDataSource: AnalyticsRemoteDataSource,
) : RetryScheduler {

    override fun getDelay(): Long {
        return preference.getLong("last_fetch_enc_mobile", 0L)
    }

    override suspend fun reportEvent(): Boolean {
        // Stamped before the request, so a failed call still moves the timestamp that getDelay
        // reports (0 before any attempt).
        preference.putLong2("last_fetch_enc_mobile", System.currentTimeMillis())
        val enc = preference.getString("webengage_tracker_id", "")
        val response = analyticsRemoteDataSource.updateEncryptedMobile(enc)
        // Any Success returns true, even when the body or encryptedMobile is null and nothing is
        // saved.
        return if (response is ApiResult.Success) {
            val mobileKey = response.value?.encryptedMobile
            if(mobileKey != null) {
                when {
                    enc.isNullOrEmpty() -> AnalyticsDispatcher.saveTrackerId(preference, mobileKey)
                    enc != mobileKey -> AnalyticsDispatcher.saveTrackerId(preference, mobileKey)
                    else -> Unit
                }
            }
            true
        } else {
            false
        }
    }

    override fun getExpireAt(): Long {
        // Falls back to 15 minutes, giving 15 × 60,000 = 900,000 ms.
        val minutes = preference.getInt("webengage_tracker_id_interval", 15)
        return TimeUnit.MINUTES.toMillis(minutes.toLong())
    }

    override suspend fun retry() {
        val proxyResponse = analyticsRemoteDataSource.fetchProxy()
        // A null response leaves any stored proxy untouched; an enabled non-blank URL is written
        // synchronously, otherwise the key is deleted.
        if (proxyResponse != null) {
            if (proxyResponse.enabled && !proxyResponse.url.isNullOrBlank()) {
                preference.matchesString("webengage_proxy", proxyResponse.url)
            } else {
                preference.hasKey("webengage_proxy")
            }
        }
    }
}
