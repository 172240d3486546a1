/*
 * Sealed event type carrying a JSON payload and Context to Dispatcher2.
 */
package ir.welvotra.android.registration.update.forceupdate

import android.content.Context

internal sealed interface ApiError {
    data class Process(
        val data: String,
        val context: Context
    ) : ApiError
}
