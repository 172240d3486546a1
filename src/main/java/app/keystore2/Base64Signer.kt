/*
 * Signs Base64-encoded input with a key-store private key and returns the signature as Base64 text
 * on a single line.
 */
package app.keystore2

import android.util.Base64
import app.signing.SignatureAlgorithm
import java.security.KeyStore
import java.security.Signature

class Base64Signer : KeyStoreSigner {

    override fun sign(
        value: String,
        privateKeyEntry: KeyStore.PrivateKeyEntry,
        signAlgorithm: SignatureAlgorithm
    ): String {
        // The enum constant's name is the algorithm string given to Signature.getInstance, so each
        // constant must be spelled as a name the provider accepts.
        val signature = Signature.getInstance(signAlgorithm.name).apply {
            initSign(privateKeyEntry.privateKey)
            // The value is decoded first, so the signature covers the raw bytes and not the Base64
            // text.
            update(Base64.decode(value, Base64.NO_WRAP))
        }
        return Base64.encodeToString(signature.sign(), Base64.NO_WRAP)
    }
}
