/*
 * Replays a stored signature verification request once. It reads a Base64-encoded JSON model from
 * settings, sends its fields through the synchronizer and reports whether the call succeeded. On
 * success the stored model and retry flag are removed, so later runs return false at once. On
 * failure both stay for another attempt.
 */
package app.dsign3

import analytics.logSignatureSuccess
import android.util.Base64
import app.core.sync.Synchronizer
import app.lifecycle2.ApiResult
import app.logging.AppLogger
import di.module.SettingsStore
import ir.welvotra.android.core.json.Json
import ir.welvotra.android.albedor.data.model.v2.DSignVerificationModel

class DSignEnrollmentChecker(
    private val preference: SettingsStore,
    private val dSignVerifyEnrollmentUseCase: Synchronizer
) : SuspendRequest {


    override suspend fun execute(): Boolean {
        val jsonModel = preference.getString("key_verification_model") ?: return false

        return try {
            // Flag 0 is Base64.DEFAULT. A bad encoding or JSON that cannot be parsed is logged and
            // becomes null, which falls through to the false at the end.
            val es : String = Base64.decode(jsonModel, 0).toString(charset("UTF-8"))
            Json.getGson().fromJson(es, DSignVerificationModel::class.java)
        } catch (e: Exception) {
            AppLogger.logException(e)
            null
        }?.let {
            // Missing model fields are sent as empty strings, and the call is still made.
            val result = dSignVerifyEnrollmentUseCase.sync(
                    it.serverData ?: "",
                    it.nationalId ?: "",
                    it.uuid ?: "")
            when (result as ApiResult<*>) {
                is ApiResult.Failure<*> -> {
                    logSignatureSuccess(false)
                    return false
                }
                is ApiResult.Success<*> -> {
                    preference.remove("key_need_retry_verification")
                    preference.remove("key_verification_model")
                    logSignatureSuccess(true)
                    return true
                }
            }
        } ?: false
    }
}
