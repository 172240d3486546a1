package app.network

import app.telemetry.SentryReporter
import okhttp3.Dns
import java.net.InetAddress
import java.net.UnknownHostException
import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * A DNS Resolver that times out after a given period of time.
 *
 * The resolved addresses are passed through {@link #filter(String, List)} before being returned.
 *
 * @param timeout the length of time before the query times out, in [timeUnit]
 */
class TimedDnsResolver(
    private val timeout: Long,
    private val timeUnit: TimeUnit,
    private val delegate: Dns = Dns.SYSTEM,
    private val executor: ExecutorService = Executors.newCachedThreadPool()
) : ReorderingDns {

    /**
     * Applies the default {@link ReorderingDns} handling to the resolved addresses.
     * @param hostname the hostname
     * @param addresses the addresses returned from {@link Dns#lookup(String)}
     */
    override fun reorderAddresses(hostname: String, addresses: MutableList<InetAddress>) = super<ReorderingDns>.reorderAddresses(hostname, addresses)

    /**
     * The lookup runs on the executor so a slow resolver can be abandoned after the timeout.
     * Timeouts, empty results and delegate errors all surface as UnknownHostException.
     */
    override fun lookup(hostname: String): List<InetAddress> {
        val future = executor.submit(Callable {
            delegate.lookup(hostname)
        })

        try {
            val addresses = future.get(timeout, timeUnit)
            if(addresses.isEmpty()) {
                SentryReporter.captureWithFingerprint(
                    "No Any addresses returned for $hostname",
                    arrayListOf("Dns", "DnsResolver", "Lookup"),
                    mapOf("HOST" to hostname)
                )
                // This is thrown inside the try, so the catch below wraps it again with this
                // exception as the cause.
                throw UnknownHostException("No addresses returned for $hostname")
            }

            return reorderAddresses(hostname, addresses.toMutableList())
        } catch (e: Exception) {
            try {
                // Passing true interrupts the worker thread if the lookup is still running.
                future.cancel(true)
            } catch (ex: Exception) {
                // A failed cancellation is ignored
            }

            val unknownHostException = UnknownHostException("DNS lookup failed for $hostname due to ${e.message ?: "No Message"}")
            unknownHostException.initCause(e)
            throw unknownHostException
        }
    }
}
