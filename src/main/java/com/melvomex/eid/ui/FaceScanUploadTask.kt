/*
 * Handles a completed FaceTec scan. It packs the session's audit trails, session id and face scan
 * into JSON, then either renews the user's certificate or sends the scan to the 3d2d or 3d3d match
 * endpoint, depending on type. Upload progress from ProgressRequestBody goes to the FaceTec
 * callback as a 0–1 fraction. The session ends with retry only for server error 5012 and with
 * cancel in every other case. Each cancel also posts a result on faceScanResult. In test mode
 * nothing is sent, and the request JSON itself becomes the success value.
 */
package com.melvomex.eid.ui

import com.facetec.sdk.FaceTecFaceScanResultCallback
import com.facetec.sdk.FaceTecSessionResult
import com.google.gson.Gson
import com.melvomex.eid.common.CrypTools
import com.melvomex.eid.common.Pki
import com.melvomex.eid.common.ProgressRequestBody
import com.melvomex.eid.common.Resource
import com.melvomex.eid.common.parsError
import com.melvomex.eid.model.Match3d2dRequest
import com.melvomex.eid.model.RenewRequest
import com.melvomex.eid.model.User
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import java.security.KeyStore
import java.util.Calendar
import java.util.Locale

class FaceScanUploadTask(
    private val viewModel: EidViewModel,
    private val type: String,
    private val sessionResult: FaceTecSessionResult,
    private val callback: FaceTecFaceScanResultCallback,
) {

    suspend fun run() {

        try {

            // Only the first element of each audit-trail array is used. An empty array, or a null
            // low-quality trail, session id or face scan, throws here and ends in the catch as an
            // Error.
            val request = Match3d2dRequest(
                sessionResult.auditTrailCompressedBase64[0],
                sessionResult.lowQualityAuditTrailCompressedBase64!![0],
                sessionResult.sessionId!!,
                sessionResult.faceScanBase64!!
            )

            val requestBody = RequestBody.create(
                "application/json; charset=utf-8".toMediaTypeOrNull(),
                Gson().toJson(request)
            )

            // Wrapping the body lets the upload report progress. The same wrapped body is reused
            // by whichever match call below runs.
            val progressRequestBody = ProgressRequestBody(requestBody) { current, total ->
                reportUploadProgress(callback, current, total)
            }

            // Test mode returns before any network call, so the session is closed and the caller
            // receives the JSON that would have been sent.
            if (viewModel.testMode == true) {
                callback.cancel()
                viewModel.faceScanResult.postValue(Resource.Success(Gson().toJson(request)))
                return
            }

            // Renewal reuses the scan data but sends it with a fresh CSR to the renew endpoint
            // instead of a match endpoint.
            if (type == "cert_renew") {

                val user = User()
                user.load()

                viewModel.registerLiveData.postValue(Resource.Loading)

                val currentDate = Calendar.getInstance(Locale.US)
                val nextYear = Calendar.getInstance(Locale.US)
                // The validity window runs from now to two years from now.
                nextYear.add(Calendar.YEAR, 2)

                val name = user.name ?: ""

                val keyStore = KeyStore.getInstance("AndroidKeyStore")
                keyStore.load(null)

                // An existing key under keyAlias is reused, so the renewed certificate pairs with
                // the stored private key. A new pair is generated only when the alias is missing.
                if (!keyStore.containsAlias(viewModel.keyAlias)) {

                    // The phone number string becomes the certificate serial: "09120000000" parses
                    // to 9120000000. A non-numeric phone throws NumberFormatException. A null
                    // phone leaves this null, but the call then fails at phoneNumber!! below.
                    val serialNumber =
                        user
                            .phoneNumber
                            ?.toBigInteger()

                    viewModel.pki.generateKeyPair(
                        alias = viewModel.keyAlias,
                        cn = name,
                        phone = user.phoneNumber!!,
                        serialNo = serialNumber,
                        startDate = currentDate.time,
                        endDate = nextYear.time
                    )
                } else {
                    viewModel.pki.load(viewModel.keyAlias)
                }

                // The subject carries the name, a fixed organization and an MD5 of the phone
                // number rather than the number itself.
                val csr = viewModel.pki
                    .createCsr(
                        cn = "CN=$name, O=Gss, " +
                                "TelephoneNumber=${CrypTools.md5(user.phoneNumber!!)}"
                    )

                // Strips the PEM header, footer and line separators so only the Base64 body of the
                // CSR is sent. If createCsr returned null, the chain yields null.
                val cleanCsr = csr
                    ?.replace("-----BEGIN CERTIFICATE REQUEST-----", "")
                    ?.replace("-----END CERTIFICATE REQUEST-----", "")
                    ?.replace(Pki.LINE_SEPARATOR!!, "")

                val renewRequest = RenewRequest(
                    sessionResult.auditTrailCompressedBase64[0],
                    cleanCsr,
                    sessionResult.lowQualityAuditTrailCompressedBase64!![0],
                    sessionResult.sessionId!!,
                    sessionResult.faceScanBase64!!,
                    user.traceId
                )

                val res = "application/json; charset=utf-8".toMediaTypeOrNull()

                val requestBodyRenew = RequestBody.create(
                    res,
                    Gson().toJson(
                        renewRequest
                    )
                )

                // Renewal has its own progress reporter, and it computes the same fraction as the
                // match upload.
                val progressRequestBodyRenew = ProgressRequestBody(requestBodyRenew) { current, total ->
                    reportRenewProgress(callback, current, total)
                }

                val result = viewModel.apiService.renew(progressRequestBodyRenew)

                // The response field csr holds the issued certificate, which is installed under
                // the alias of the key that signed the request. A null value throws.
                viewModel.pki.loadCertificate(
                    viewModel.keyAlias, result.csr!!
                )

                // The trace id and the cleared expired flag are saved only after the certificate
                // is installed, so an earlier failure leaves the stored user unchanged.
                user.traceId = result.traceId
                user.certificateIsExpired = false
                user.save()

            }

            // For cert_renew neither match branch runs, so control falls through to cancel and an
            // empty Success.
            if (type == "3d2d") {
                viewModel.apiService.match3d2d(requestBody = progressRequestBody)
            }


            if (type == "3d3d") {
                viewModel.apiService.match3d3d(requestBody = progressRequestBody)
            }

            // Cancel closes the FaceTec session once the server call has returned. The result
            // itself is delivered through faceScanResult.
            callback.cancel()

            viewModel.faceScanResult.postValue(Resource.Success(""))

        } catch (ex: Exception) {
            ex.printStackTrace()
            val errModel = ex.parsError()

            // error code 5012 lets the FaceTec session retry the scan
            if (errModel?.code == 5012) {
                callback.retry()
                return
            }
            // Any other failure closes the session and publishes the parsed message, which may be
            // null.
            callback.cancel()
            viewModel.faceScanResult.postValue(Resource.Error(errModel?.message))
        }
    }


    companion object {

        private fun reportUploadProgress(
            callback: FaceTecFaceScanResultCallback,
            current: Long,
            total: Long
        ) {
            // The fraction sent is current over total: 512 of 2048 bytes gives 0.25. Float
            // division by a zero total gives NaN or Infinity instead of throwing.
            callback.uploadProgress((current.toFloat() / total))
        }

        private fun reportRenewProgress(
            callback: FaceTecFaceScanResultCallback,
            current: Long,
            total: Long
        ) {
            callback.uploadProgress((current.toFloat() / total))
        }
    }
}
