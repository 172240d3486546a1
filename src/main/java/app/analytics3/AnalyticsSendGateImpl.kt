/*
 * Gates a report: reportEvent runs only once getDelay plus getExpireAt is not after the current
 * time.
 */
package app.analytics3

import events.scheduler.RetryScheduler

public class AnalyticsSendGateImpl(
    private val analyticsRepository: RetryScheduler
) : SuspendJob {

    override suspend fun start(): Boolean {
        val lastRetryDate = analyticsRepository.getDelay()
        val expireDuration = analyticsRepository.getExpireAt()
        // Example: 1000 + 500 = 1500 > now 1200, so it returns false.
        if (lastRetryDate + expireDuration > System.currentTimeMillis()) {
            return false
        }

        return analyticsRepository.reportEvent() as Boolean
    }
}
