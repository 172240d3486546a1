package signing

import app.lifecycle2.ApiResult
import minevio.MineVioResultData

/**
 * Receives the outcome of enrolling the user for digital signature
 * (app.security.file.SecureFileStore.setListener): the enrolment data, or the failure.
 */
fun interface EnrollCallback {
    fun onResult(result: ApiResult<MineVioResultData>)
}
