package signing

import app.lifecycle2.ApiResult
import java.io.File

/**
 * Receives the outcome of signing a PDF (app.security.file.SecureFileStore.loadFile): the signed
 * file, or the failure.
 */
fun interface PdfSignCallback {
    fun onResult(result: ApiResult<File>)
}
