package app.crypto.signing

import app.signing.SignatureAlgorithm
import app.signing.SignatureParams
import java.security.KeyStore
import org.spongycastle.asn1.x500.X500Name
import org.spongycastle.pkcs.PKCS10CertificationRequest

class DefaultCsrGenerator: SignatureSigner {
    /**
     * The certificate's public key goes into the request, and the entry's private key signs it.
     * Both must form one pair or the CSR fails verification.
     */
    override suspend fun signWithKey(
        entry: KeyStore.PrivateKeyEntry,
        signAlgorithm: SignatureAlgorithm,
        params: SignatureParams
    ): PKCS10CertificationRequest {
        // Сборка подписывающего устройства
        val signer = SignatureContentSigner(signAlgorithm, entry.privateKey)
        // Сборка конструктора CSR
        val builder = PublicKeyCsrBuilder(X500Name(buildSubject(params)), entry.certificate.publicKey)
        // Подписываем запрос
        return builder.build(signer)
    }

    /**
     * Values are appended unescaped, so none may contain commas, plus or equals signs or other
     * X.500 special characters, or X500Name splits them differently.
     */
    fun buildSubject(params: SignatureParams): String =
        StringBuilder()
            .append("CN=")
            .append(params.keyName)
            .append(",")
            .append("L=")
            .append(params.city)
            .append(",")
            .append("C=")
            .append(params.country)
            .append(",")
            .append("SURNAME=")
            .append(params.name)
            .append(",")
            .append("O=")
            .append(params.organization)
            .append(",")
            .append("GIVENNAME=")
            .append(params.extra)
            .append(",")
            .append("SERIALNUMBER=")
            .append(params.serial)
            .append(",")
            .append("ST=")
            .append(params.province)
            .toString()

}
