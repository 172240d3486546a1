package app.crypto.signing

import org.spongycastle.asn1.DERBitString
import org.spongycastle.asn1.pkcs.CertificationRequest
import org.spongycastle.asn1.x500.X500Name
import org.spongycastle.asn1.x509.SubjectPublicKeyInfo
import org.spongycastle.operator.ContentSigner
import org.spongycastle.pkcs.PKCS10CertificationRequest
import org.spongycastle.pkcs.PKCS10CertificationRequestBuilder

abstract class CsrBuilderBase(val subject: X500Name, val publicKeyInfo:SubjectPublicKeyInfo):
    PKCS10CertificationRequestBuilder(subject, publicKeyInfo) {

    /**
     * Signs CsrRequestInfo, with its fixed attributes, instead of the base builder's own info, so
     * attributes added through the base builder are not included.
     */
    override fun build(signer: ContentSigner): PKCS10CertificationRequest {
        val requestInfo = CsrRequestInfo(subject, publicKeyInfo)
        val outputStream = signer.outputStream
        outputStream.write(requestInfo.getEncoded("DER"))
        // Closing completes the content before the signature is read.
        outputStream.close()
        val csr = CertificationRequest(
            requestInfo,
            signer.algorithmIdentifier, DERBitString(signer.signature)
        )
        return PKCS10CertificationRequest(csr)
    }
}
