/*
 * Stand-in for the digital-signature SDK's screen arguments (the SDK is not served): the signature
 * level the SDK's authentication screen is opened for.
 */
package signature

class SignatureArgs(val level: String) {

    object Default {
        /** Arguments of the SDK's default level. */
        fun create(): SignatureArgs = SignatureArgs("default")
    }
}
