package signing

import app.lifecycle2.ApiResult

/**
 * Receives the outcome of signing a text (app.security.file.SecureFileStore.loadKey): the
 * signature, or the failure.
 */
fun interface TextSignCallback {
    fun onResult(result: ApiResult<String>)
}
