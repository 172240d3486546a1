package app.crypto.signing

import android.util.Base64
import app.logging.AppLogger
import app.signing.KeyCsrResult
import app.signing.SignatureAlgorithm
import app.signing.SignatureParams
import java.security.KeyStore
import java.util.UUID
import org.spongycastle.pkcs.PKCS10CertificationRequest

class CsrRequester(
    val keyEntryGenerator: KeyEntryGenerator,
    val signer:SignatureSigner):TokenSource {
    override suspend fun fetchToken(
        algorithm: String,
        keySize:Int,
        params: SignatureParams
    ): KeyCsrResult? {
        // A fresh random alias makes every call create a new key pair.
        val alias = UUID.randomUUID().toString()
        val key: KeyStore.PrivateKeyEntry
        val csr: PKCS10CertificationRequest
        // Any failure in generation or signing is logged and returned as null. A key generated
        // before a signing failure stays in the store.
        try {
            key = keyEntryGenerator.generateKeyEntry(alias, algorithm, keySize, params.keyName, 25) as KeyStore.PrivateKeyEntry
            csr = signer.signWithKey(key, SignatureAlgorithm.Sha1WithRsa, params) as PKCS10CertificationRequest
        } catch (ex:Exception){
            AppLogger.logException(ex)
            return null
        }
        // Alias, X.509-encoded public key and DER CSR, both Base64 without line breaks.
        val result = KeyCsrResult(alias,
            Base64.encodeToString(key.certificate.publicKey.encoded, Base64.NO_WRAP),
            Base64.encodeToString(csr.encoded, Base64.NO_WRAP)
        )
        return result
    }
}
