package app.keystore

import android.security.keystore.KeyGenParameterSpec
import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyPairGeneratorSpi
import java.security.KeyStoreSpi
import java.security.PublicKey
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import javax.crypto.KeyGenerator
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey

/**
 * Robolectric has no Android keystore: this in-memory provider stands in for "AndroidKeyStore"
 * (KeyStore, AES KeyGenerator, RSA/EC KeyPairGenerator), keeping the keys under their aliases.
 */
class FakeAndroidKeyStore : java.security.Provider("AndroidKeyStore", "1.0", "test keystore") {
    init {
        put("KeyStore.AndroidKeyStore", Store::class.java.name)
        put("KeyGenerator.AES", AesGenerator::class.java.name)
        put("KeyPairGenerator.RSA", RsaGenerator::class.java.name)
        put("KeyPairGenerator.EC", EcGenerator::class.java.name)
    }

    private class Entry(val key: Key, val certificate: Certificate?)

    /** A certificate that only carries the pair's public key. */
    private class KeyOnlyCertificate(private val key: PublicKey) : Certificate("X.509") {
        override fun getEncoded() = key.encoded
        override fun verify(key: PublicKey) = Unit
        override fun verify(key: PublicKey, sigProvider: String) = Unit
        override fun toString() = "KeyOnlyCertificate"
        override fun getPublicKey() = key
    }

    class Store : KeyStoreSpi() {
        override fun engineGetKey(alias: String, password: CharArray?) = entries[alias]?.key
        override fun engineGetCertificateChain(alias: String) = entries[alias]?.certificate?.let { arrayOf(it) }
        override fun engineGetCertificate(alias: String) = entries[alias]?.certificate
        override fun engineGetEntry(alias: String, protParam: java.security.KeyStore.ProtectionParameter?): java.security.KeyStore.Entry? =
            entries[alias]?.let { e ->
                (e.key as? SecretKey)?.let { java.security.KeyStore.SecretKeyEntry(it) }
                    ?: java.security.KeyStore.PrivateKeyEntry(e.key as java.security.PrivateKey, arrayOf(e.certificate!!))
            }
        override fun engineGetCreationDate(alias: String) = if (alias in entries) Date() else null
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) {
            entries[alias] = Entry(key, chain?.firstOrNull())
        }
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) = throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) = throw UnsupportedOperationException()
        override fun engineDeleteEntry(alias: String) { entries.remove(alias) }
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(entries.keys.toList())
        override fun engineContainsAlias(alias: String) = alias in entries
        override fun engineSize() = entries.size
        override fun engineIsKeyEntry(alias: String) = alias in entries
        override fun engineIsCertificateEntry(alias: String) = false
        override fun engineGetCertificateAlias(cert: Certificate) = entries.entries.firstOrNull { it.value.certificate == cert }?.key
        override fun engineStore(stream: OutputStream?, password: CharArray?) = Unit
        override fun engineLoad(stream: InputStream?, password: CharArray?) = Unit
    }

    class AesGenerator : KeyGeneratorSpi() {
        private var alias: String? = null
        private val delegate = KeyGenerator.getInstance("AES", "SunJCE")
        override fun engineInit(random: SecureRandom?) = delegate.init(256)
        override fun engineInit(params: AlgorithmParameterSpec, random: SecureRandom?) {
            alias = (params as KeyGenParameterSpec).keystoreAlias
            delegate.init(params.keySize.takeIf { it > 0 } ?: 256)
        }
        override fun engineInit(keysize: Int, random: SecureRandom?) = delegate.init(keysize)
        override fun engineGenerateKey(): SecretKey = delegate.generateKey().also { key ->
            alias?.let { entries[it] = Entry(key, null) }
        }
    }

    abstract class PairGenerator(private val algorithm: String, private val defaultSize: Int) : KeyPairGeneratorSpi() {
        private var alias: String? = null
        private var size = defaultSize
        override fun initialize(keysize: Int, random: SecureRandom?) { size = keysize }
        override fun initialize(params: AlgorithmParameterSpec, random: SecureRandom?) {
            alias = (params as KeyGenParameterSpec).keystoreAlias
            size = params.keySize.takeIf { it > 0 } ?: defaultSize
        }
        override fun generateKeyPair(): KeyPair {
            val pair = KeyPairGenerator.getInstance(algorithm, if (algorithm == "EC") "SunEC" else "SunRsaSign")
                .apply { initialize(size) }.generateKeyPair()
            alias?.let { entries[it] = Entry(pair.private, KeyOnlyCertificate(pair.public)) }
            return pair
        }
    }

    class RsaGenerator : PairGenerator("RSA", 2048)
    class EcGenerator : PairGenerator("EC", 256)

    companion object {
        private val entries: MutableMap<String, Entry> = java.util.concurrent.ConcurrentHashMap()

        /**
         * Adds the stand-in last (again in each sandbox), so that only the calls that name
         * "AndroidKeyStore" reach it and the JDK keeps serving TLS and the rest.
         */
        fun install() {
            Security.removeProvider("AndroidKeyStore")
            Security.addProvider(FakeAndroidKeyStore())
        }
    }
}
