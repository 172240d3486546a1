package minevio.error

/**
 * Enrollment failure meaning the secure store holds no signing data for the user (nothing to
 * verify), as opposed to a failure while fetching it.
 */
class SecurityFailure(message: String? = null) : Exception(message)
