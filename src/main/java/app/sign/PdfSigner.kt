/*
 * Implements PdfSignRequester by passing the file and callback unchanged to SignManager.signPdf.
 */
package app.sign

import java.io.File
import signing.PdfSignCallback
import app.signing.SignManager

class PdfSigner(val signManager: SignManager) : PdfSignRequester {
    override fun signPdf(pdf: File, callback: PdfSignCallback) {
        signManager.signPdf(pdf, callback)
    }
}
