/*
 * Keeps the last result of loadData and, when it is a success, derives the screen's modes, the
 * cellular-only flag and the ids and tokens for later calls from it. loadData should run first:
 * until it succeeds, or after onBack clears it, the getters fall back to defaults and the network
 * calls send empty strings. getResultLiveData and isAvailable read stored settings instead.
 * submitVerification saves a tracker id from a successful reply.
 */
package app.reverification

import analytics.tracking.AnalyticsDispatcher
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.DatabaseSpec
import app.lifecycle.Logger2
import app.lifecycle2.ApiResult
import ir.welvotra.android.registration.reverification.data.entity.InquiryReVerificationResponse
import ir.welvotra.android.registration.reverification.data.entity.NationalIdMode
import ir.welvotra.android.registration.reverification.data.entity.ReVerifyResponse
import ir.welvotra.android.registration.reverification.data.entity.VerificationMode
import ir.welvotra.android.registration.reverification.data.entity.VerificationModeForSendToServer
import ir.welvotra.android.registration.vo.CountryCodesEnum
import auth.token.SessionController
import di.module.SettingsStore

class ReVerificationRepositoryImpl(
    private val preference: SettingsStore,
    private val networkDataSource: ReverificationApi,
    private val appConfig: DatabaseSpec,
    private val authTokenRepository: SessionController
) : ReverificationContract {

    /**
     * Holds failures too; only a Success gives a non-null derived response.
     */
    private var lastResult: ApiResult<*>? = null

    private val inquiryReVerificationResponse: InquiryReVerificationResponse?
        get() = (lastResult as? ApiResult.Success<*>)?.data as InquiryReVerificationResponse?

    override fun dismiss() {
        authTokenRepository.resumeSession()
    }

    /**
     * A missing stored "ap" value becomes 0 and a missing session id becomes an empty string; the
     * result replaces lastResult whether it succeeds or fails.
     */
    override suspend fun loadData(): ApiResult<*> =
        (networkDataSource.saveSession(
            preference.getLong("ap") ?: 0L,
            authTokenRepository.getSessionId().orEmpty(),
            appConfig.timeout
        ) as ApiResult<*>).also { lastResult = it }

    /**
     * Clearing the result resets verificationMode and nationalIdMode to their defaults, and makes
     * later submissions send empty ids.
     */
    override fun onBack() {
        lastResult = null
    }

    override fun getResultLiveData(): LiveData<String> {
        val prefix = preference.getString("cco").orEmpty()
        // Builds a one-off value that later setting changes do not update. One leading "0" is
        // dropped from "mo", so "+1" and "0555" give "+1555", while "00555" keeps one zero.
        return MutableLiveData(
            prefix + preference.getString("mo").orEmpty()
                .removePrefix("0")
        )
    }

    override fun getVerificationMode(): VerificationMode =
        inquiryReVerificationResponse?.verificationMode ?: VerificationMode.UssdOrEnrichment


    override fun getNationalIdMode(): NationalIdMode =
        inquiryReVerificationResponse?.nationalIdMode ?: NationalIdMode.None

    /**
     * True only when a successful inquiry says onlyCellular is true.
     */
    override fun isLoading(): Boolean =
        inquiryReVerificationResponse?.onlyCellular ?: false

    /**
     * The second argument is always sent empty.
     */
    override suspend fun fetchVerificationModes(): ApiResult<*> =
        networkDataSource.checkVerification(
            inquiryReVerificationResponse?.enrichmentToken.orEmpty(), ""
        ) as ApiResult<*>

    override suspend fun submitVerification(
        verificationModeForSendToServer: VerificationModeForSendToServer,
        data: String?
    ): ApiResult<ReVerifyResponse> {


        // Ids and token are sent empty if loadData has not succeeded or onBack cleared them.
        val result = networkDataSource.sendVerification(
            inquiryReVerificationResponse?.verificationId.orEmpty(),
            inquiryReVerificationResponse?.verificationToken.orEmpty(),
            verificationModeForSendToServer,
            data,
            preference.getString("webengage_tracker_id", "")
        ) as ApiResult<*>

        return when (result) {
            is ApiResult.Success<*> -> {
                val response = result.data as ReVerifyResponse
                // The tracker id is saved only when the reply carries an encrypted mobile value.
                if (response.encryptedMobile != null) {
                    AnalyticsDispatcher.saveTrackerId(preference, response.encryptedMobile)
                }

                ApiResult.Success(response)
            }

            is ApiResult.Failure<*> -> {
                // Rewraps the failure value so the return type matches ReVerifyResponse.
                ApiResult.Failure(result.value)
            }
        }

    }

    /**
     * A missing "rg" value compares unequal, so this returns false.
     */
    override fun isAvailable(): Boolean =
        preference.getString("rg")
            .equals(CountryCodesEnum.IR.iso, ignoreCase = true)

    override fun clearState() {
        // A failing removal is logged and not rethrown, so callers never see it.
        try {
            preference.remove("prefCardShaparakKey")
        } catch (e: Exception) {
            Logger2.logException(e)
        }
    }

    /** Nothing is held open; the last inquiry is dropped with onBack. */
    override fun dispose() {
    }

    /** Nothing is kept across recreation: the screen loads the inquiry again. */
    override fun onSaveInstanceState(outState: android.os.Bundle) {
    }

    override fun onRestoreInstanceState(savedInstanceState: android.os.Bundle) {
    }
}
