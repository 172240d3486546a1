/*
 * Manages an RSA key kept in the Android keystore. It generates the key with a keystore-issued
 * self-signed certificate, turns it into a PEM signing request, installs a returned certificate,
 * and signs messages either as a bare Base64 signature or as a timestamped CMS structure. The
 * instance methods share _keyPair, so generateKeyPair or load must run before createCsr. The
 * companion signing functions instead look up the key and certificate by alias on each call. Every
 * suspend method runs its blocking keystore, crypto or network work on the IO dispatcher and waits
 * for that result.
 */
package com.melvomex.eid.common

import android.content.Context
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import com.melvomex.eid.di.EidModule
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.bouncycastle.asn1.ASN1EncodableVector
import org.bouncycastle.asn1.ASN1ObjectIdentifier
import org.bouncycastle.asn1.ASN1Primitive
import org.bouncycastle.asn1.DERSet
import org.bouncycastle.asn1.cms.Attribute
import org.bouncycastle.asn1.cms.AttributeTable
import org.bouncycastle.cert.jcajce.JcaCertStore
import org.bouncycastle.cms.CMSProcessableByteArray
import org.bouncycastle.cms.CMSSignedData
import org.bouncycastle.cms.CMSSignedDataGenerator
import org.bouncycastle.cms.SignerInformation
import org.bouncycastle.cms.SignerInformationStore
import org.bouncycastle.cms.jcajce.JcaSignerInfoGeneratorBuilder
import org.bouncycastle.jce.provider.BouncyCastleProvider
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder
import org.bouncycastle.operator.jcajce.JcaDigestCalculatorProviderBuilder
import org.bouncycastle.tsp.TSPAlgorithms
import org.bouncycastle.tsp.TimeStampRequestGenerator
import org.bouncycastle.tsp.TimeStampResponse
import org.bouncycastle.tsp.TimeStampToken
import org.bouncycastle.util.encoders.Base64
import org.bouncycastle.util.io.pem.PemObject
import org.bouncycastle.util.io.pem.PemWriter
import java.io.ByteArrayInputStream
import java.io.StringWriter
import java.math.BigInteger
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.MessageDigest
import java.security.PrivateKey
import java.security.Security
import java.security.SecureRandom
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.util.Date
import javax.security.auth.x500.X500Principal

class Pki {
    /**
     * Null until generateKeyPair or load assigns it; createCsr passes it on as is.
     */
    var _keyPair: KeyPair? = null
    /**
     * Read when a Pki is constructed, so EidModule.context must already be set or the non-null
     * assertion throws.
     */
    private val _context: Context = EidModule.context!!

    /**
     * Creates a 2048-bit RSA key under alias that can encrypt, decrypt, sign and verify with
     * SHA-256 and PKCS#1 padding. The keystore attaches a self-signed certificate built from cn,
     * serialNo, startDate and endDate, and those three values must be non-null or the builder call
     * throws. Returns true once the pair is in _keyPair; failures reach the caller as exceptions
     * from await.
     */
    @Suppress("BlockingMethodInNonBlockingContext")
    suspend fun generateKeyPair(
        alias: String,
        cn: String,
        phone: String,
        serialNo: BigInteger?,
        startDate: Date?,
        endDate: Date?
    ): Boolean {
        return GlobalScope.async(Dispatchers.IO) {
            val generator = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore")
            // cn is inserted into the name text as is, so a comma or equals sign inside it would
            // be read as extra name components.
            val x500Principal = X500Principal("CN=$cn, O=Android Authority")
            val builder = KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT or KeyProperties.PURPOSE_SIGN or KeyProperties.PURPOSE_VERIFY)
                .setDigests(KeyProperties.DIGEST_SHA256)
                .setKeySize(2048)
                .setSignaturePaddings(KeyProperties.SIGNATURE_PADDING_RSA_PKCS1)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
                .setCertificateSerialNumber(serialNo!!)
                .setCertificateNotBefore(startDate!!)
                .setCertificateNotAfter(endDate!!)
                .setCertificateSubject(x500Principal)

            generator.initialize(builder.build())
            _keyPair = generator.generateKeyPair()

            return@async true
        }.await()
    }

    /**
     * Use only if the keystore is already generated not [generateKeyPair] method.
     */
    fun load(alias: String) {
        // Opening the keystore needs load(null) before any entry can be read. If alias has no
        // entry, or its entry is not a private key entry, the cast throws.
        val keyStore = KeyStore.getInstance("AndroidKeyStore")
        keyStore.load(null)

        val privateKeyEntry = keyStore.getEntry(alias, null) as KeyStore.PrivateKeyEntry
        val privateKey = privateKeyEntry.privateKey
        val publicKey = keyStore.getCertificate(alias).publicKey

        _keyPair = KeyPair(publicKey, privateKey)
    }

    /**
     * Replaces the certificate chain stored under alias with the given certificate and keeps the
     * existing private key. The private key must already exist, for example from generateKeyPair,
     * or the cast on the key lookup throws.
     */
    @Suppress("BlockingMethodInNonBlockingContext")
    suspend fun loadCertificate(alias: String?, certificateContent: String): Boolean {
        return GlobalScope.async(Dispatchers.IO) {
            // Strips the PEM armour and platform line breaks down to the Base64 body; for example,
            // the header line, then MIIB..., then the footer line, becomes MIIB....
            val cleanCertificate = certificateContent
                .replace(BEGIN_CERT.toRegex(), "")
                .replace(END_CERT.toRegex(), "")
                .replace(LINE_SEPARATOR!!, "");

            val bytes = Base64.decode(cleanCertificate)
            val inputStream = ByteArrayInputStream(bytes)
            val x509Certificate = CertificateFactory.getInstance("X.509").generateCertificate(inputStream) as X509Certificate

            val keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);

            val privateKey = keyStore.getKey(alias, null) as PrivateKey
            // The Android keystore takes a null password here, and the new single-element chain
            // becomes what getCertificate returns for this alias.
            keyStore.setKeyEntry(alias, privateKey, null, arrayOf(x509Certificate))
            return@async true
        }.await()
    }
    /**
     * Builds a certificate signing request through CsrHelper from _keyPair and wraps its DER
     * encoding in PEM text of type CERTIFICATE REQUEST.
     */
    @Suppress("BlockingMethodInNonBlockingContext")
    suspend fun createCsr(cn: String?): String {
        return GlobalScope.async(Dispatchers.IO) {
            val csr = CsrHelper.generateCSR(_keyPair, cn)
            val pemObject = PemObject("CERTIFICATE REQUEST", csr.encoded)
            val stringWriter = StringWriter()
            val pemWriter = PemWriter(stringWriter)
            pemWriter.writeObject(pemObject)
            // Closing the PemWriter flushes its buffer into the StringWriter; reading the string
            // earlier could return truncated text.
            pemWriter.close()
            stringWriter.close()
            return@async stringWriter.toString()
        }.await()
    }

    companion object {

        const val BEGIN_CERT = "-----BEGIN CERTIFICATE-----"
        const val END_CERT = "-----END CERTIFICATE-----"
        /**
         * Used only to remove line breaks from certificate text; other break styles pass through
         * to the Base64 decoder unchanged.
         */
        val LINE_SEPARATOR = System.getProperty("line.separator")

        /**
         * Suspending wrapper that moves signBody onto the IO dispatcher.
         */
        @Suppress("BlockingMethodInNonBlockingContext")
        suspend fun sign(alias: String?, message: String): String {
            return GlobalScope.async(Dispatchers.IO) {
                return@async signBody(alias, message);
            }.await();
        }

        /** The message's SHA256withRSA signature by the key under alias, Base64. */
        private fun signBody(alias: String?, message: String): String {
            val keyStore = KeyStore.getInstance("AndroidKeyStore")
            keyStore.load(null)
            // getKey returns null for an unknown alias, which makes this cast throw.
            val privateKey = keyStore.getKey(alias, null) as PrivateKey
            val signature = java.security.Signature.getInstance("SHA256withRSA")
            signature.initSign(privateKey)
            // toByteArray encodes as UTF-8, so a verifier must hash the same UTF-8 bytes.
            signature.update(message.toByteArray())
            return Base64.toBase64String(signature.sign())
        }

        /**
         * Produces an attached CMS signature over message with the key and certificate stored
         * under alias, then timestamps it through addTimestamp. Returns the Base64 encoding, a
         * colon and the decimal nonce, for example "MIAG...:4821937562", so the caller can match
         * the nonce against the timestamp token.
         */
        @Suppress("BlockingMethodInNonBlockingContext")
        suspend fun signCms(alias: String?, message: String): String {
            return GlobalScope.async(Dispatchers.IO) {
                val keyStore = KeyStore.getInstance("AndroidKeyStore")
                keyStore.load(null)

                val privateKey = keyStore.getKey(alias, null) as PrivateKey
                // Embedded in the output so a verifier needs no separate copy; after
                // loadCertificate this is the installed certificate.
                val cert = keyStore.getCertificate(alias) as X509Certificate
                val listOfCert = ArrayList<X509Certificate>()
                listOfCert.add(cert)

                val content = message.toByteArray()
                val pbb = CMSProcessableByteArray(content)
                val certs = JcaCertStore(listOfCert)

                val generator = CMSSignedDataGenerator()
                val contentSigner = JcaContentSignerBuilder("SHA256withRSA")
                    .build(privateKey)
                val calcProvider = JcaDigestCalculatorProviderBuilder().build()

                generator.addSignerInfoGenerator(
                    JcaSignerInfoGeneratorBuilder(calcProvider)
                        .build(contentSigner, cert)
                )
                generator.addCertificates(certs)

                // Passing true encapsulates the message bytes inside the structure, so the output
                // carries both content and signature.
                val signedData = generator.generate(pbb, true)

                // Eight random bytes read as two's complement, so the nonce can be negative and
                // lies between -2^63 and 2^63-1.
                val seed = SecureRandom.getSeed(8)
                val serialNumber = BigInteger(seed)

                // The same nonce goes into the timestamp request and is returned to the caller
                // after the colon.
                var blob: CMSSignedData? = signedData.addTimestamp(serialNumber);
                return@async "${Base64.toBase64String(blob?.encoded)}:${serialNumber}";
            }.await();
        }
    }
}

/**
 * Timestamps the first signer, which is the only one signCms adds. It returns a new CMSSignedData
 * in which that signer carries the token as an unsigned attribute, so the signature value and
 * signed content stay the same.
 */
private suspend fun CMSSignedData.addTimestamp(
    nonce: BigInteger,
): CMSSignedData {
    val signerInfos = this.signerInfos.signers.toMutableList()
    // Throws NoSuchElementException if the structure has no signers.
    val signerInfo = signerInfos.iterator().next()
    // The hash sent for timestamping covers the signature bytes rather than the message, which
    // ties the token to this particular signature.
    val signature = getTimeStampToken(signerInfo.signature, nonce)
    val attribute = Attribute(
        ASN1ObjectIdentifier("1.2.840.113549.1.9.16.2.14"),
        DERSet(ASN1Primitive.fromByteArray(signature!!.encoded))
    )
    val attributeVector = ASN1EncodableVector()
    attributeVector.add(attribute)
    val unsignedAttributes = AttributeTable(attributeVector)
    // The whole unsigned attribute table is set, so any earlier unsigned attributes on this signer
    // are replaced rather than merged.
    val unSignerInfo = SignerInformation.replaceUnsignedAttributes(signerInfo, unsignedAttributes)
    signerInfos.clear()
    signerInfos.add(unSignerInfo)
    return CMSSignedData.replaceSigners(
        this,
        SignerInformationStore(signerInfos)
    )
}

/**
 * Builds an RFC 3161 request over the SHA-256 digest of myData with the given nonce, posts it
 * through ApiService.timestamp, and returns the token from the reply after checking that the reply
 * matches the request.
 */
suspend fun getTimeStampToken(
    myData: ByteArray, nonce: BigInteger
): TimeStampToken? {
    val apiService = EidModule.apiServiceLazy.value
    // addProvider leaves the list unchanged when a provider with the same name is already
    // installed, so repeated calls do not add copies.
    Security.addProvider(BouncyCastleProvider())
    val TSPClient = TimeStampRequestGenerator()
    // Asks the service to include its signing certificate in the token.
    TSPClient.setCertReq(true)
    val algorithm = "SHA256"
    val algOID = TSPAlgorithms.SHA256
    val md: MessageDigest = MessageDigest.getInstance(algorithm)
    md.update(myData)
    val request =
        TSPClient.generate(algOID, md.digest(), nonce)
    val requestBody = request.encoded.toRequestBody("application/timestamp-query".toMediaTypeOrNull())

    val tsr = TimeStampResponse(
        apiService.timestamp(requestBody).byteStream()
    )
    // Throws if the reply's message imprint or nonce differ from the request, or if its status and
    // token contents do not agree.
    tsr.validate(request)

    // Null when the service declined the request.
    val tst = tsr.timeStampToken
    return tst
}
