package app.enroll

import app.lifecycle2.ApiResult
import minevio.MineVioResultData

/**
 * Receives the outcome of a digital-signature enrollment: Success with the enrolled user's data
 * (or null when there is none to report), or Failure with the exception that stopped it.
 */
fun interface EnrollCallback {
    fun onResult(result: ApiResult<MineVioResultData?>)
}
