/*
 * Wraps an SSLSocketFactory so every socket it creates is registered with a SocketTracker and then
 * checked against a set of pinned public-key hashes before it is returned. Each createSocket
 * overload delegates creation to the wrapped factory, registers the result and passes it to
 * checked, which runs verifyCertificate and, on failure, releases and closes the socket. The pin
 * set is filled lazily from ApNet.calc1 while ApNet.calc5 returns true and cleared when it returns
 * false, so pins are fetched again after each switch back on. Cipher suite queries go straight to
 * the wrapped factory.
 */
package app.network

import android.util.Base64
import ir.welvotra.android.core.security.core.ApNet
import java.io.IOException
import java.net.InetAddress
import java.net.Socket
import java.security.MessageDigest
import java.util.Collections
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory

class PinningSocketFactory(
    private val pinningEnabled: Boolean,
    private val sslSocketFactory: SSLSocketFactory,
    private val controller: SocketTracker
) : SSLSocketFactory() {

    // Base64 SHA-256 hashes of the accepted server public keys
    private val server: MutableSet<String> = Collections.synchronizedSet(linkedSetOf())

    /**
     * Returns true for non-SSL sockets, when ApNet.calc5 is false, or when no pins could be
     * loaded; otherwise true only when the Base64 SHA-256 of the first peer certificate's encoded
     * public key is in server.
     */
    private fun verifyCertificate(socket: Socket): Boolean {
        if (socket is SSLSocket) {
            if (ApNet.calc5(pinningEnabled)) {
                // Loads only while the set is empty, so later sockets reuse the cached pins; an
                // empty calc1 result leaves the set empty and the next socket tries again.
                if (server.isEmpty()) {
                    // Fetch the certificate hashes
                    val certstring = ApNet.calc1(pinningEnabled).trim()
                    if (certstring.isNotEmpty()) {
                        // Pieces are trimmed and blank ones skipped, so "a; ;b" yields the two
                        // pins a and b.
                        certstring.split(";").forEach {
                            val each = it.trim()
                            if (each.isNotEmpty()) {
                                server.add(each)
                            }
                        }
                    }
                }

                if (server.isNotEmpty()) {
                    // Reading the session starts the TLS handshake if it has not run yet, and
                    // getPeerCertificates throws SSLPeerUnverifiedException for an unverified
                    // peer; checked catches that, releases and closes the socket, and rethrows.
                    val certificates = socket.session?.peerCertificates

                    if (certificates.isNullOrEmpty()) {
                        return false
                    }

                    val certificateValidated = socket.session
                        .peerCertificates
                        .first()
                        .publicKey
                        ?.encoded
                        ?.let { publicKey ->
                            val digester = MessageDigest.getInstance("SHA-256")
                            val pubKeyHash =
                                Base64.encodeToString(digester.digest(publicKey), Base64.NO_WRAP)
                            server.contains(pubKeyHash)
                        }

                    // A null result, from a public key with no encoding, counts as a mismatch just
                    // like false.
                    if (certificateValidated != true) {
                        return false
                    }
                }
            } else {
                server.clear()
            }
        }
        return true
    }

    /**
     * Returns the socket when its pin check passes. When the check fails or throws, the socket is
     * released from the tracker and closed before the caller gets the exception.
     */
    private fun checked(socket: Socket): Socket {
        val verified = try {
            verifyCertificate(socket)
        } catch (e: Exception) {
            controller.release(socket)
            socket.close()
            throw e
        }
        if (!verified) {
            controller.release(socket)
            socket.close()
            // A failed pin check reaches the caller as an IOException, which every createSocket
            // overload declares.
            throw IOException()
        }
        return socket
    }

    @Throws(IOException::class)
    override fun createSocket(
        plainSocket: Socket,
        host: String,
        port: Int,
        autoClose: Boolean
    ): Socket {
        // The socket is registered before checking, so a failed check can release the same
        // instance.
        val socket = controller.register(sslSocketFactory.createSocket(plainSocket, host, port, autoClose))!!
        return checked(socket)
    }

    @Throws(IOException::class)
    override fun createSocket(host: String, port: Int): Socket {
        val socket = controller.register(sslSocketFactory.createSocket(host, port))!!
        return checked(socket)
    }

    @Throws(IOException::class)
    override fun createSocket(
        host: String,
        port: Int,
        localHost: InetAddress,
        localPort: Int
    ): Socket {
        val socket =
            controller.register(sslSocketFactory.createSocket(host, port, localHost, localPort))!!
        return checked(socket)
    }

    @Throws(IOException::class)
    override fun createSocket(host: InetAddress, port: Int): Socket {
        val socket = controller.register(sslSocketFactory.createSocket(host, port))!!
        return checked(socket)
    }

    @Throws(IOException::class)
    override fun createSocket(
        address: InetAddress,
        port: Int,
        localAddress: InetAddress,
        localPort: Int
    ): Socket {
        val socket =
            controller.register(sslSocketFactory.createSocket(address, port, localAddress, localPort))!!
        return checked(socket)
    }

    override fun getDefaultCipherSuites(): Array<String> {
        return sslSocketFactory.defaultCipherSuites
    }

    override fun getSupportedCipherSuites(): Array<String> {
        return sslSocketFactory.supportedCipherSuites
    }

}
