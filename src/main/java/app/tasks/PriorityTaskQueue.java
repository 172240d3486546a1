package app.tasks;

import app.logging.AppLogger;

import java.util.Collections;
import java.util.concurrent.PriorityBlockingQueue;

public class PriorityTaskQueue extends PriorityBlockingQueue {

    public PriorityTaskQueue() {
        // Reversed order puts the greatest element at the head. For PrioritizedTask, that means
        // the highest priority first, then the earliest created. Capacity 1 is only the starting
        // size.
        super(1, Collections.reverseOrder());
    }

    /**
     * Inserts the specified element into this priority queue.
     * Any failure is logged instead of thrown.
     *
     * @param item the element to add
     */
    public void enqueue(Object item) {
        // The queue is unbounded, so put does not block. A null or non-comparable item throws, is
        // logged, and is not added.
        try {
            put(item);
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }
}
