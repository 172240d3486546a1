package app.sign

import signing.PdfSignCallback
import java.io.File

/**
 * Signs a PDF file; the signed file or the failure arrives through the callback.
 */
interface PdfSignRequester {
    fun signPdf(pdf: File, callback: PdfSignCallback)
}
