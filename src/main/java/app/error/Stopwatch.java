/*
 * Timing contract: start and stop a measurement, then read the start time and the elapsed time.
 */
package app.error;

public interface Stopwatch {
	public abstract long getElapsed();

	public long getStartTime();

	public abstract void start();

	public abstract void stop();
}
