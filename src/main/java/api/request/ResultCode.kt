/*
 * Maps numeric codes to one of three result objects: Success (0), Failed (1) or Unknown (2).
 * fromCode looks up a lazily built, synchronized map and falls back to Unknown for unmapped codes,
 * while fromErrorCode classifies an API error code.
 */
package api.request

sealed class ResultCode(val code: Int) {

    companion object {

        private val codeMapLazy: Lazy<Map<Int, ResultCode>> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            listOf(Success, Failed, Unknown).associateBy { it.code }
        }

        @JvmStatic
        fun fromCode(code: Int): ResultCode {
            return getCodeMap()[code] ?: Unknown
        }

        @JvmStatic
        fun fromErrorCode(code: Int): ResultCode {
            // Codes in CodeList.codes map to Unknown, and every other non-success code yields
            // Failed.
            if (code == ApiResult2.Success.code) {
                return Success
            }

            if (CodeList.codes.contains(code)) {
                return Unknown
            }

            if (code != 25 && code != ApiResult2.TransactionNotFound.code) {
                return Failed
            }

            return Failed
        }

        private fun getCodeMap(): Map<Int, ResultCode> {
            return codeMapLazy.value
        }
    }

    data object Success : ResultCode(0)

    data object Failed : ResultCode(1)

    data object Unknown : ResultCode(2)
}
