/*
 * Stand-in for the digital-signature SDK's manager (face-authenticated enrolment, certificate and
 * PDF/text signing; the SDK is not served). It holds no enrolled user and no certificate:
 * enrolment and signing report failures through their callbacks, and nothing leaves the device.
 */
package app.signing

import app.enroll.EnrollCallback
import app.lifecycle2.ApiResult
import minevio.error.SecurityFailure
import signing.PdfSignCallback
import signing.TextSignCallback
import java.io.File

class SignManager {

    fun isUserEnrolled(): Boolean = false

    /** No certificate is held, so none has expired. */
    fun isCertificateExpired(): Boolean = false

    fun addListener(callback: EnrollCallback) {
        callback.onResult(ApiResult.Failure(SecurityFailure("The signature SDK is not available")))
    }

    fun signPdf(pdf: File, callback: PdfSignCallback) {
        callback.onResult(ApiResult.Failure(IllegalStateException("User not enrolled")))
    }

    fun signText(value: String, callback: TextSignCallback) {
        callback.onResult(ApiResult.Failure(IllegalStateException("User not enrolled")))
    }
}
