package app.crypto.signing

import app.signing.encryptionName
import app.signing.SignatureAlgorithm
import java.io.ByteArrayOutputStream
import java.io.OutputStream
import java.security.PrivateKey
import java.security.Signature
import org.spongycastle.asn1.ASN1ObjectIdentifier
import org.spongycastle.asn1.x509.AlgorithmIdentifier
import org.spongycastle.operator.ContentSigner

class SignatureContentSigner(
    private val signAlgorithm: SignatureAlgorithm,
    privateKey: PrivateKey): ContentSigner {

    /**
     * Only these two algorithms have identifiers; any other fails in getAlgorithmIdentifier when
     * build assembles the request.
     */
    private val algorithmIdentifiers = hashMapOf(
        SignatureAlgorithm.Sha1WithRsa
                to AlgorithmIdentifier(ASN1ObjectIdentifier("1.2.840.113549.1.1.5")),
        SignatureAlgorithm.Sha256WithRsa
                to AlgorithmIdentifier(ASN1ObjectIdentifier("1.2.840.113549.1.1.11"))
    )
    private val signature = Signature.getInstance(signAlgorithm.encryptionName())
    private val buffer = ByteArrayOutputStream()

    /**
     * A key that does not suit the algorithm fails here, at construction.
     */
    init {
        signature.initSign(privateKey)
    }

    override fun getAlgorithmIdentifier():AlgorithmIdentifier {
        val result = algorithmIdentifiers[signAlgorithm]
        return result ?:
            error("Algorithm Does not support.")
    }

    override fun getOutputStream(): OutputStream = buffer
    /**
     * The buffer is never cleared, so the signature covers every byte written since construction,
     * in one update.
     */
    override fun getSignature(): ByteArray {
        signature.update(buffer.toByteArray())
        return signature.sign()
    }
}
