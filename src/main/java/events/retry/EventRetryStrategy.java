/*
 * An immutable value holding a retry delay, an attempt count, an expiry time and a report flag,
 * compared by all four fields. equals and hashCode use the same fields, so equal strategies hash
 * alike and can serve as map keys.
 */
package events.retry;

public final class EventRetryStrategy {
    public final long delay;
    public final int attemptCount;
    public final long expireAt;
    public final boolean report;

    public EventRetryStrategy(long delay, int attemptCount, long expireAt, boolean report) {
        this.delay = delay;
        this.attemptCount = attemptCount;
        this.expireAt = expireAt;
        this.report = report;
    }

    public final int getAttemptCount() {
        return this.attemptCount;
    }

    public final long getDelay() {
        return this.delay;
    }

    public final long getExpireAt() {
        return this.expireAt;
    }

    public final boolean isReport() {
        return this.report;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof EventRetryStrategy)) {
            return false;
        } else {
            EventRetryStrategy strategy = (EventRetryStrategy) other;
            if (this.delay != strategy.delay) {
                return false;
            } else if (this.attemptCount != strategy.attemptCount) {
                return false;
            } else if (this.expireAt != strategy.expireAt) {
                return false;
            } else {
                // Reached only when the three numeric fields match, so report decides the result.
                return this.report == strategy.report;
            }
        }
    }

    @Override
    public int hashCode() {
        // Combines the four field hashes with a multiply-by-31 chain in declaration order: delay,
        // attemptCount, expireAt, report.
        int result = Long.hashCode(this.delay);
        result = result * 31 + Integer.hashCode(this.attemptCount);
        result = result * 31 + Long.hashCode(this.expireAt);
        result = result * 31 + Boolean.hashCode(this.report);
        return result;
    }

    @Override
    public String toString() {
        // Example output: EventRetryStrategy(delay=1000, attemptCount=3, expireAt=0, report=true).
        return "EventRetryStrategy(delay=" + this.delay + ", attemptCount=" + this.attemptCount + ", expireAt=" + this.expireAt + ", report=" + this.report + ')';
    }
}
