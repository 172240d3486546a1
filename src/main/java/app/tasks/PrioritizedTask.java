/*
 * Orders runnable tasks by an int priority, breaking ties with a creation sequence drawn from a
 * shared static counter.
 */
package app.tasks;

public abstract class PrioritizedTask implements Runnable, Comparable {

    public final int priority;
    public static long sequenceCounter = 0L;
    public final long sequence;

    public PrioritizedTask(int priority) {
        this.priority = priority;
        // Each new task takes the next counter value, so tasks created earlier hold smaller
        // sequences.
        this.sequence = sequenceCounter++;
    }

    public int comparePriority(PrioritizedTask other) {
        if (priority == other.priority) {
            if (this.sequence == other.sequence) {
                return 0;
            } else if (this.sequence < other.sequence) {
                return 1; // in case of equal priority, order based on insertion order
            } else {
                return -1;
            }
        }
        // Higher priority compares greater: priority 5 against 3 returns 1, and 3 against 5
        // returns -1.
        return (priority > other.priority) ? 1 : -1;
    }

    @Override
    public int compareTo(Object other) {
        return comparePriority((PrioritizedTask) other);
    }
}
