package app.network

import app.telemetry.SentryReporter
import java.net.InetAddress
import java.net.UnknownHostException
import okhttp3.Dns

internal class FallbackDns(private val delegate: Dns = Dns.SYSTEM) : ReorderingDns {

    @Throws(UnknownHostException::class)
    override fun lookup(hostname: String): List<InetAddress> {
        // Defaults to the system resolver.
        val result = delegate.lookup(hostname)

        //check for reliable values
        if (result.isEmpty()) {
            SentryReporter.captureWithFingerprint(
                "No Any addresses returned for $hostname",
                arrayListOf("Dns", "DnsResolver", "Lookup"),
                mapOf("HOST" to hostname))

            // An empty result is reported and then raised as a lookup failure, so callers never
            // get an empty address list.
            throw UnknownHostException("No addresses returned for $hostname")
        }

        return (this@FallbackDns as ReorderingDns).reorderAddresses(hostname, result.toMutableList())
    }
}
