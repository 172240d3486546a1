package app.network

import android.util.Base64
import app.DatabaseSpec
import ir.welvotra.android.core.security.core.ApNet
import java.io.IOException
import java.security.Key
import java.security.MessageDigest
import java.util.Collections
import okhttp3.Interceptor
import okhttp3.Response

internal class CertificatePinningInterceptor(
        private val appConfig: DatabaseSpec,
        private val controller: SocketTracker
) : Interceptor {

    /**
     * Pins are loaded once and reused until calc5 returns false, which clears them.
     */
    private val server = Collections.synchronizedSet(mutableSetOf<String>())

    override fun intercept(chain: Interceptor.Chain): Response {
        // connection() is null outside network interceptors, and plain HTTP has no handshake.
        // Either case skips pinning.
        chain.connection()?.handshake()?.also { shake ->
            if (shake.peerCertificates.isNotEmpty()) {
                val encrypted = appConfig.isEncrypted
                if (ApNet.calc5(encrypted)) {
                    if (server.isEmpty()) {
                        ApNet.calc1(encrypted).trim().toString().also { keys ->
                            if (keys.length > 0) {
                                keys.split(";").forEach { key ->
                                    if (key.trim().toString().length > 0) {
                                        server.add(key)
                                    }
                                }
                            }
                        }
                    }

                    // If no pins could be loaded, the connection proceeds without a pin
                    // comparison.
                    if (server.isNotEmpty()) {
                        // Only the first peer certificate is compared, as the Base64 SHA-256 of
                        // its encoded public key.
                        val pinnedKey: Key? = shake.peerCertificates.first().publicKey
                        pinnedKey?.encoded?.also { pin ->
                            val hashedKey = Base64.encodeToString(MessageDigest.getInstance("SHA-256").digest(pin), Base64.NO_WRAP)
                            if (!server.contains(hashedKey)) {
                                throw IOException()
                            }
                        }
                    }
                } else {
                    server.clear()
                }
            }
        }

        controller.validate(chain.connection()?.socket())

        // Every response that passes through is tagged X-Check: Y, which HttpCall requires.
        // Without this interceptor in the chain, every call fails.
        return chain.proceed(chain.request()).newBuilder().addHeader("X-Check", "Y").build()
    }
}
