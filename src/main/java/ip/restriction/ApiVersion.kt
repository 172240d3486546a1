package ip.restriction

/**
 * API version, carrying its string value.
 */
sealed class ApiVersion(val value: String) {
    /**
     * Version 1 of the API
     */
    data object Version1 : ApiVersion("V1")

    /**
     * Version 2 of the API
     */
    data object Version2 : ApiVersion("V2")
}
