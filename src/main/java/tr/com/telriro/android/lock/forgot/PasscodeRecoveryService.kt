package tr.com.telriro.android.lock.forgot

import api.request.ApiError
import api.request.ApiFactory
import api.request.ApiResponse
import api.request.RequestType
import api.request.isSuccess
import app.json.wrapJson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * The forgot-passcode requests: mail an access code to an address, then check a code under the
 * recovery the first request opened.
 */
class PasscodeRecoveryService(private val apiFactory: ApiFactory) {

    sealed class Outcome {
        class Success(val json: JSONObject) : Outcome()
        class Failure(val message: String?) : Outcome()
    }

    suspend fun sendEmail(email: String): Outcome =
        send(RequestType.SendPasscodeRecoveryEmail, JSONObject().put("email", email))

    suspend fun verifyAccessCode(recoveryId: String, accessCode: String): Outcome =
        send(RequestType.VerifyPasscodeAccessCode,
            JSONObject().put("recovery_id", recoveryId).put("access_code", accessCode))

    /** The request's call blocks its thread until answered, so it runs off the main thread. */
    private suspend fun send(type: RequestType, json: JSONObject): Outcome = withContext(Dispatchers.IO) {
        val response = apiFactory.request(type) { extraJson = json.wrapJson() }.await()
        if (response.isSuccess()) {
            Outcome.Success((response as? ApiResponse)?.errorJson ?: JSONObject())
        } else {
            Outcome.Failure((response as? ApiResponse)?.description ?: (response as? ApiError)?.errorMessage)
        }
    }
}
