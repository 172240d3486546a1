/*
 * Generates an EC signing key in the Android keystore under a fixed alias, with the caller's
 * challenge bound into its attestation. It returns the key's certificate chain as Base64 strings
 * together with a security level. resolve holds a lock for the whole run, so concurrent calls
 * cannot interleave key generation and chain reading on the shared alias. Each run first generates
 * the key, preferring StrongBox, then reads the chain back and classifies the leaf certificate.
 * Failures come back as an AttestationInfo with ErrorLevel, an empty chain and a message, and are
 * not thrown.
 */
package app.security

import android.os.Build
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyInfo
import android.security.keystore.KeyProperties
import android.security.keystore.StrongBoxUnavailableException
import android.util.Base64
import app.lifecycle.logException
import java.security.KeyFactory
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.cert.X509Certificate
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class KeyAttestor : NameResolver {

    private val attest = ReentrantLock()

    override fun resolve(nonce: String): AttestationInfo =
        attest.withLock {
            attestInternal(nonce)
        }

    /**
     * StrongBox is checked first: on P or later, a key held in StrongBox gives StrongBoxLevel
     * whatever the extension says. Otherwise the attestation extension in the leaf certificate
     * decides between TEE and software.
     */
    private fun resolveSecurityLevel(certificate: X509Certificate, strongBox: Boolean): SecurityLevel {
        // Android key attestation extension
        val isAttested = certificate.getExtensionValue("1.3.6.1.4.1.11129.2.1.17") != null
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (hasStrongBoxHardware(strongBox)) {
                return SecurityLevel.StrongBoxLevel
            }
        }

        return if (isAttested) {
            SecurityLevel.TeeLevel
        } else {
            SecurityLevel.SoftwareLevel
        }
    }

    /**
     * There are three failure paths: the key was not generated, the chain is empty, or an
     * exception was thrown. An exception is logged, and its message is returned, or a message
     * naming the exception class when the message is null.
     */
    private fun attestInternal(challenge: String): AttestationInfo {
        try {
            val (keyGenerated, isStrongBox) = generateAttestationKey(challenge)
            if (!keyGenerated) {
                return AttestationInfo(
                    false,
                    SecurityLevel.ErrorLevel,
                    emptyArray(),
                    "Attestation Key Generation failed"
                )
            }
            // The chain is read back after generation, so it belongs to the key just created under
            // the alias.
            val keystoreChain = loadCertificateChain()

            if (keystoreChain.isNotEmpty()) {
                // Index 0 is the leaf certificate of the new key, the one carrying the attestation
                // extension.
                val securityLevel = resolveSecurityLevel(keystoreChain[0], isStrongBox)
                return AttestationInfo(
                    true,
                    securityLevel,
                    keystoreChain.map { Base64.encodeToString(it.encoded, Base64.NO_WRAP) }
                        .toTypedArray()
                )
            }
            return AttestationInfo(
                false,
                SecurityLevel.ErrorLevel,
                emptyArray(),
                "Attestation Certificate Chain is empty"
            )
        } catch (ex: Exception) {
            ex.logException()
            return AttestationInfo(
                false,
                SecurityLevel.ErrorLevel,
                emptyArray(),
                ex.message
                    ?: "Exception occurred in create attestation with error ${ex.javaClass.simpleName}"
            )
        }
    }

    /**
     * Returns a pair of (key generated, StrongBox backed). toByteArray encodes the challenge as
     * UTF-8, so for example "abc" becomes three bytes in the attestation.
     */
    private fun generateAttestationKey(challenge: String): Pair<Boolean, Boolean> {
        val keygen: KeyPairGenerator =
            KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_EC, "AndroidKeyStore")
        val builder = KeyGenParameterSpec.Builder(
            "attsecv1",
            KeyProperties.PURPOSE_SIGN or KeyProperties.PURPOSE_VERIFY
        )
            .setDigests(KeyProperties.DIGEST_SHA256)
            .setAttestationChallenge(challenge.toByteArray())

        var keyGenerated = false
        var strongBoxBacked = false
        // StrongBox can be requested from Android P on; without it a regular key is generated
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // If StrongBox is unavailable, the spec is rebuilt with the flag cleared and
            // generation is retried, leaving strongBoxBacked false. Any other exception propagates
            // to attestInternal.
            try {
                builder.setIsStrongBoxBacked(true)
                keygen.initialize(builder.build())
                keyGenerated = keygen.generateKeyPair() != null
                // Set only after the StrongBox attempt has completed without throwing.
                strongBoxBacked = true
            } catch (e: StrongBoxUnavailableException) {
                builder.setIsStrongBoxBacked(false)
                keygen.initialize(builder.build())
                keyGenerated = keygen.generateKeyPair() != null
            }
        } else {
            keygen.initialize(builder.build())
            keyGenerated = keygen.generateKeyPair() != null
        }

        return Pair(keyGenerated, strongBoxBacked)
    }

    /**
     * Returns an empty list when no chain exists under the alias. A certificate that is not X.509
     * would make the cast throw, and attestInternal catches that.
     */
    private fun loadCertificateChain(): List<X509Certificate> {
        val keyStore = KeyStore.getInstance("AndroidKeyStore")
        // An AndroidKeyStore instance must be loaded before entries can be read; the null argument
        // means no load parameters.
        keyStore.load(null)
        val certificateChain = keyStore.getCertificateChain("attsecv1") ?: return emptyList()

        val x509Certificates: MutableList<X509Certificate> = mutableListOf()

        for (cert in certificateChain) {
            x509Certificates.add(cert as X509Certificate)
        }
        return x509Certificates
    }

    /**
     * On S and later, the key's reported security level decides. Before S, isInsideSecureHardware
     * cannot tell TEE from StrongBox, so it is combined with whether the StrongBox attempt
     * succeeded. A missing key or any exception yields false.
     */
    private fun hasStrongBoxHardware(isStrongBoxBacked: Boolean): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return false
        }

        return try {
            val keyStore = KeyStore.getInstance("AndroidKeyStore")
            keyStore.load(null)
            val key = keyStore.getKey("attsecv1", null) ?: return false

            val factory = KeyFactory.getInstance(key.algorithm, "AndroidKeyStore")
            val keyInfo = factory.getKeySpec(key, KeyInfo::class.java) as KeyInfo
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                keyInfo.securityLevel == KeyProperties.SECURITY_LEVEL_STRONGBOX
            } else {
                @Suppress("DEPRECATION")
                keyInfo.isInsideSecureHardware && isStrongBoxBacked
            }
        } catch (ex: Exception) {
            false
        }
    }

}
