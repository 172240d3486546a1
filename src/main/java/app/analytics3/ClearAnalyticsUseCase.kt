/*
 * Runs as a SuspendAction that only calls retry on the RetryScheduler.
 */
package app.analytics3

import events.scheduler.RetryScheduler

public class ClearAnalyticsUseCase(private val analyticsRepository: RetryScheduler) : SuspendAction{
    override suspend fun execute() {
        analyticsRepository.retry()
    }
}
