package app.error

/**
 * Represents failures occurring at the HTTP protocol layer (e.g., 404 Not Found,
 * 500 Internal Server Error).
 * * Unlike [ConnectionError], this implies that a connection was successfully
 * established with the server, but the server explicitly returned an error status code.
 */
class HttpError(
    info: ErrorInfo?,
    statusCode: Int
) : ErrorResult(info) {
    val httpStatusCode: Int

    init {
        httpStatusCode = statusCode
    }

    /**
     * Two HttpErrors are equal only when both info and status code match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is HttpError) {
            return false
        }
        if (info != other.info) {
            return false
        }
        return (httpStatusCode == other.httpStatusCode)
    }

    override fun hashCode(): Int {
        // A null info hashes as 0, which keeps this consistent with equals.
        val sum = info.hashCode() * 31
        return (sum + httpStatusCode.hashCode())
    }

    override fun toString(): String {
        return ("HttpError(info=" + info
                + ", httpStatusCode=" + httpStatusCode
                + ')')
    }
}
