package app.crypto.signing

import org.spongycastle.asn1.ASN1Encodable
import org.spongycastle.asn1.ASN1EncodableVector
import org.spongycastle.asn1.ASN1Primitive
import org.spongycastle.asn1.ASN1Set
import org.spongycastle.asn1.DERSequence
import org.spongycastle.asn1.pkcs.CertificationRequestInfo
import org.spongycastle.asn1.x500.X500Name
import org.spongycastle.asn1.x509.SubjectPublicKeyInfo

/**
 * Request info whose DER encoding always carries the fixed attribute block below in place of the
 * set argument; the set only reaches the superclass.
 */
class CsrRequestInfo(
    subject: X500Name,
    publicKeyInfo: SubjectPublicKeyInfo,
    set: ASN1Set? = null
) : CertificationRequestInfo(subject, publicKeyInfo, set) {

    // Готовые атрибуты запроса в кодировке DER
    val encodedAttributes = byteArrayOf(-96, -127, -1, 48, 28, 6, 10, 43, 6, 1, 4, 1, -126, 55, 13, 2, 3, 49, 14, 22, 12, 49, 48,
            46, 48, 46, 49, 56, 51, 54, 51, 46, 50, 48, 67, 6, 9, 42, -122, 72, -122, -9, 13, 1, 9, 14, 49, 54, 48, 52,
            48, 14, 6, 3, 85, 29, 15, 1, 1, -1, 4, 4, 3, 2, 7, -128, 48, 34, 6, 3, 85, 29, 37, 1, 1, -1, 4, 24, 48, 2,
            6, 10, 43, 6, 1, 4, 1, -126, 55, 10, 3, 12, 6, 8, 43, 6, 1, 5, 5, 7, 3, 2, 48, 72, 6, 9, 43, 6, 1, 4, 1,
            -126, 55, 21, 20, 49, 59, 48, 57, 2, 1, 9, 12, 15, 68, 69, 83, 75, 84, 79, 80, 45, 82, 69, 72, 51, 86, 53,
            51, 12, 26, 68, 69, 83, 75, 84, 79, 80, 45, 82, 69, 72, 51, 86, 53, 51, 92, 80, 75, 73, 45, 78, 97, 115,
            105, 114, 105, 12, 7, 99, 101, 114, 116, 114, 101, 113, 48, 80, 6, 10, 43, 6, 1, 4, 1, -126, 55, 13, 2, 2,
            49, 66, 48, 64, 2, 1, 2, 30, 56, 0, 69, 0, 110, 0, 116, 0, 101, 0, 114, 0, 83, 0, 97, 0, 102, 0, 101, 0, 32,
            0, 101, 0, 80, 0, 97, 0, 115, 0, 115, 0, 51, 0, 48, 0, 48, 0, 51, 0, 32, 0, 67, 0, 83, 0, 80, 0, 32, 0, 118,
            0, 49, 0, 46, 0, 48, 3, 1, 0)
    /**
     * The bytes are parsed on every encoding, so malformed data surfaces as an exception from
     * getEncoded, not at construction.
     */
    val attributes: ASN1Encodable = ASN1Encodable {
        parseEncodedAttributes(this@CsrRequestInfo)
    }

    companion object {

        fun parseEncodedAttributes(request:CsrRequestInfo):ASN1Primitive {
            return ASN1Primitive.fromByteArray(request.encodedAttributes)
        }
    }

    /**
     * PKCS#10 fixes this order: version, subject, key info, attributes. The signature covers
     * exactly this sequence.
     */
    override fun toASN1Primitive(): ASN1Primitive {
        val vector = ASN1EncodableVector()
        vector.add(version)
        vector.add(subject)
        vector.add(subjectPublicKeyInfo)
        vector.add(attributes)
        return DERSequence(vector)
    }
}
