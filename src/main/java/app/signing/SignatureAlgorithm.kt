/*
 * Defines two signing algorithms whose name is the full algorithm string, while toString gives
 * only the hash part, e.g. "Sha256".
 */
package app.signing

sealed class SignatureAlgorithm(val name: String) {
    data object Sha1WithRsa : SignatureAlgorithm("SHA1WithRSA") {
        override fun toString(): String {
            return "Sha1"
        }
    }

    data object Sha256WithRsa : SignatureAlgorithm("SHA256WithRSA") {
        override fun toString(): String {
            return "Sha256"
        }
    }
}
