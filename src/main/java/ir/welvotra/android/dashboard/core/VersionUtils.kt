package ir.welvotra.android.dashboard.core

import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive

/**
 * Runs [function]. A [CancellationException] it throws is swallowed, unless the calling coroutine
 * has itself been cancelled, in which case [ensureActive] rethrows.
 */
internal suspend fun runWithCancellationCheck(function: suspend () -> Unit) {
    try {
        function()
    } catch (e: CancellationException) {
        coroutineContext.ensureActive()
    }
}

internal fun String.parseVersionCode(): Int {
    // Any non-numeric part, an empty string or a value beyond Int range yields -1.
    return try {
        // Dots are dropped and the result scaled by ten: "1.2.3" becomes 123, then 1230.
        replace(".", "").toInt() * 10
    } catch (exp: NumberFormatException) {
        -1
    }
}
