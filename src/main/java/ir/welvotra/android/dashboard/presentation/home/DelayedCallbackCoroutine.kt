/*
 * Suspends for 600 milliseconds, then hands the notice to onAction; cancelling the coroutine
 * during the wait skips the callback.
 */
package ir.welvotra.android.dashboard.presentation.home

import app.autoupdate.UpdateNotice
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.milliseconds

internal suspend fun delayedCallback(
    onAction: (UpdateNotice) -> Unit,
    notice: UpdateNotice
) {
    delay(600.milliseconds)
    onAction(notice)
}
