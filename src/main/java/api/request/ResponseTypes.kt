package api.request

import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract

fun ApiResult.isBusinessError(): Boolean = this is BusinessError

/**
 * BusinessError extends ApiError, so this is also true for business errors.
 */
fun ApiResult.isBaseError(): Boolean = this is ApiError

fun ApiResult.isApiResponse(): Boolean = this is ApiResponse

/**
 * True for a response whose status is Success; the loader's other results are errors.
 */
@OptIn(ExperimentalContracts::class)
fun Any?.isSuccess(): Boolean {
    contract { returns(true) implies (this@isSuccess is ApiResponse) }
    return this is ApiResponse && status == ApiResult2.Success.code
}

val ApiResult.isSuccessful: Boolean get() = isSuccess()
