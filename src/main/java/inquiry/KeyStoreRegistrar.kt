package inquiry

import android.util.Base64
import app.crypto.signing.SignatureContentSigner
import app.signing.SignatureAlgorithm
import java.security.KeyStore
import java.security.cert.X509Certificate
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.spongycastle.asn1.DERSet
import org.spongycastle.asn1.cms.Attribute
import org.spongycastle.asn1.cms.AttributeTable
import org.spongycastle.asn1.cms.CMSAttributes
import org.spongycastle.asn1.cms.Time
import org.spongycastle.cert.jcajce.JcaX509CertificateHolder
import org.spongycastle.cms.CMSProcessableByteArray
import org.spongycastle.cms.CMSSignedDataGenerator
import org.spongycastle.cms.DefaultSignedAttributeTableGenerator
import org.spongycastle.cms.jcajce.JcaSignerInfoGeneratorBuilder
import org.spongycastle.operator.jcajce.JcaDigestCalculatorProviderBuilder

/**
 * The signing page's signer: signs the Base64 document (name) with the Android Keystore key under
 * the certificate's alias (value) and gives the Base64 PKCS#7 (CMS) signed data with the
 * certificate, or null when the key is missing or signing fails.
 */
class KeyStoreRegistrar : Registrar {
    override suspend fun register(name: String, value: String, signatureAlgorithm: SignatureAlgorithm): String? =
        withContext(Dispatchers.Default) {
            runCatching {
                val keyStore = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
                val entry = keyStore.getEntry(value, null) as KeyStore.PrivateKeyEntry
                val certificate = JcaX509CertificateHolder(entry.certificate as X509Certificate)
                val generator = CMSSignedDataGenerator()
                generator.addSignerInfoGenerator(
                    JcaSignerInfoGeneratorBuilder(JcaDigestCalculatorProviderBuilder().build())
                        // The signing time is written in Latin digits: under the app's Persian
                        // default locale the library's own time attribute can't be encoded.
                        .setSignedAttributeGenerator(DefaultSignedAttributeTableGenerator(AttributeTable(
                            Attribute(CMSAttributes.signingTime, DERSet(Time(Date(), Locale.ENGLISH))))))
                        .build(SignatureContentSigner(signatureAlgorithm, entry.privateKey), certificate)
                )
                generator.addCertificate(certificate)
                val signed = generator.generate(CMSProcessableByteArray(Base64.decode(name, Base64.NO_WRAP)), false)
                Base64.encodeToString(signed.encoded, Base64.NO_WRAP)
            }.getOrNull()
        }
}
