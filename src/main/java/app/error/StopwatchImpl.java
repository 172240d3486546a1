/*
 * Wall-clock stopwatch that keeps its two readings in AtomicLongs.
 */
package app.error;

import java.util.concurrent.atomic.AtomicLong;

public final class StopwatchImpl implements Stopwatch {
	public final AtomicLong elapsedMillis = new AtomicLong(0);
	public final AtomicLong startMillis = new AtomicLong(0);

	@Override
	public long getElapsed() {
		return elapsedMillis.get();
	}

	@Override
	public long getStartTime() {
		return startMillis.get();
	}

	@Override
	public void start() {
		final long sysTime = System.currentTimeMillis();
		// elapsedMillis holds the start time until stop runs, so that stop can subtract it.
		elapsedMillis.set(sysTime);
		startMillis.set(sysTime);
	}

	@Override
	public void stop() {
		final long s = elapsedMillis.get();
		// Example: a start at 1000 and a stop at 1250 leave an elapsed value of 250.
		elapsedMillis.set(System.currentTimeMillis() - s);
	}
}
