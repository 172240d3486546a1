package app.crypto.signing

import android.util.Base64
import app.signing.SignatureParams
import java.security.KeyFactory
import java.security.KeyStore
import java.security.spec.X509EncodedKeySpec
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.spongycastle.asn1.x500.style.BCStyle
import org.spongycastle.asn1.x500.style.IETFUtils
import org.spongycastle.operator.jcajce.JcaContentVerifierProviderBuilder
import org.spongycastle.pkcs.PKCS10CertificationRequest

/**
 * The key and certificate request behind the digital-signature certificate (SignViewModel's
 * TokenSource): a fresh RSA pair in the Android key store and a CSR that it signs, with the
 * subject built from the form and profile.
 */
@RunWith(RobolectricTestRunner::class)
class CsrRequesterTest {

    @Test
    fun fetchTokenMakesKeyAndSignedCsr() = runBlocking {
        val params = SignatureParams("A B [mobile sign]", "Tehran", "IR", "B", "Org", "A", "0012345678", "Tehran")
        val result = CsrRequester(AndroidKeyPairGenerator(), DefaultCsrGenerator()).fetchToken("RSA", 2048, params)!!

        val keyStore = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
        assertTrue(keyStore.containsAlias(result.keyAlias))

        val csr = PKCS10CertificationRequest(Base64.decode(result.csr, Base64.NO_WRAP))
        val publicKey = KeyFactory.getInstance("RSA")
            .generatePublic(X509EncodedKeySpec(Base64.decode(result.publicKey, Base64.NO_WRAP)))
        assertTrue(csr.isSignatureValid(JcaContentVerifierProviderBuilder().build(publicKey)))
        assertEquals("1.2.840.113549.1.1.5", csr.signatureAlgorithm.algorithm.id)
        val subject = csr.subject
        assertEquals("A B [mobile sign]", IETFUtils.valueToString(subject.getRDNs(BCStyle.CN)[0].first.value))
        assertEquals("0012345678", IETFUtils.valueToString(subject.getRDNs(BCStyle.SERIALNUMBER)[0].first.value))
    }
}
