/*
 * Closed set of security levels, each a singleton carrying a fixed name string.
 */
package app.security

sealed class SecurityLevel(val name: String) {
    object ErrorLevel : SecurityLevel("ERROR")
    object NotSupportedLevel : SecurityLevel("NOT_SUPPORTED")
    object SoftwareLevel : SecurityLevel("SOFT_WARE")
    object TeeLevel : SecurityLevel("TEE")
    object StrongBoxLevel : SecurityLevel("STRONG_BOX")
}
