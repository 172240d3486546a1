/*
 * Receives an elapsed time as a single long value.
 */
package command;

public interface TimeListener {
    void onTime(long elapsedTime);
}
