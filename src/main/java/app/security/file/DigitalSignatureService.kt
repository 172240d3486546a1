/*
 * Implements SecureFileStore by forwarding each call unchanged to a single injected use case, with
 * no state or logic of its own. The mapping does not follow member names: isLoaded returns the
 * certificate-expiry check and isEmpty the enrollment check. loadFile signs a PDF, loadKey signs
 * the given text, and setListener registers an enrollment callback. Signing results arrive through
 * the callbacks passed in.
 */
package app.security.file

import app.sign.CheckCertificateIsExpiredUseCase
import app.sign.CheckUserIsEnrolledUseCase
import app.enroll.EnrollCallback
import app.sign.EnrollUserUseCase
import app.sign.FaceAuthUserUseCase
import signing.PdfSignCallback
import app.sign.PdfSignRequester
import app.sign.SignTextUseCase
import signing.TextSignCallback
import java.io.File

class DigitalSignatureService(
    private val checkUserIsEnrolledUseCase: CheckUserIsEnrolledUseCase,
    private val enrollUserUseCase: EnrollUserUseCase,
    private val faceAuthUserUseCase: FaceAuthUserUseCase,
    private val signPdfUseCase: PdfSignRequester,
    private val signTextUseCase: SignTextUseCase,
    private val checkCertificateIsExpiredUseCase: CheckCertificateIsExpiredUseCase
) : SecureFileStore {

    override fun isLoaded() = checkCertificateIsExpiredUseCase()

    override fun loadFile(pdf: File, callback: PdfSignCallback) {
        signPdfUseCase.signPdf(pdf, callback)
    }

    override fun loadKey(value: String, callback: TextSignCallback) {
        signTextUseCase.signText(value, callback)
    }

    override fun isEmpty() = checkUserIsEnrolledUseCase()

    override fun setListener(callback: EnrollCallback) {
        enrollUserUseCase.addListener(callback)
	}
}
