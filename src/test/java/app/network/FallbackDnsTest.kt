package app.network

import java.net.InetAddress
import java.net.UnknownHostException
import okhttp3.Dns
import org.junit.Assert.assertEquals
import org.junit.Test

/** The app's resolver hands IPv4 addresses out before IPv6 ones and never an empty list. */
class FallbackDnsTest {
    private val v6 = InetAddress.getByName("::1")
    private val v4 = InetAddress.getByName("127.0.0.1")

    private fun answering(addresses: List<InetAddress>) = object : Dns {
        override fun lookup(hostname: String) = addresses
    }

    @Test
    fun ipv4ComesFirst() {
        val dns = FallbackDns(answering(listOf(v6, v4)))
        assertEquals(listOf(v4, v6), dns.lookup("example.test"))
    }

    @Test(expected = UnknownHostException::class)
    fun emptyAnswerFails() {
        FallbackDns(answering(emptyList())).lookup("example.test")
    }
}
