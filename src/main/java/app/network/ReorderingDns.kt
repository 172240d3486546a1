/*
 * Adds to an OkHttp Dns a helper that sorts resolved addresses by family while keeping each
 * family's original order.
 */
package app.network

import app.telemetry.SentryReporter
import okhttp3.Dns
import java.net.Inet4Address
import java.net.Inet6Address
import java.net.InetAddress
import java.net.UnknownHostException

interface ReorderingDns : Dns {
    // IPv4 addresses first, then IPv6 addresses
    fun reorderAddresses(hostname: String, addresses: MutableList<InetAddress>): List<InetAddress> {
        val ipV4 = mutableListOf<InetAddress>()
        val ipv6 = mutableListOf<InetAddress>()

        // Addresses of any other InetAddress subtype are dropped; for example [v6a, v4a, v6b, v4b]
        // becomes [v4a, v4b, v6a, v6b].
        addresses.forEach {
            when (it) {
                is Inet4Address -> ipV4.add(it)
                is Inet6Address -> ipv6.add(it)
            }
        }

        // Reported whenever no IPv4 address exists, even when IPv6 ones were returned, and before
        // the exception below is thrown.
        if (ipV4.isEmpty()) {
            SentryReporter.captureWithFingerprint(
                "No IPV4 addresses returned for $hostname",
                arrayListOf("Dns", "DnsResolver", "Reorder"),
                extraData = mapOf("HOST" to hostname)
            )
        }

        if (ipV4.isEmpty() && ipv6.isEmpty()) {
            throw UnknownHostException("No addresses returned for $hostname")
        }

        val ordered = ipV4.toMutableList()

        if (ipv6.isNotEmpty()) {
            ordered.addAll(ipv6)
        }

        return ordered
    }
}
