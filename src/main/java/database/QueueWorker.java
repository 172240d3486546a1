package database;

import app.logging.AppLogger;
import app.tasks.PriorityTaskQueue;

public class QueueWorker extends Thread {
    public final PriorityTaskQueue queue = new PriorityTaskQueue();

    /**
     * Registers this queue with the executor singleton, so the last worker constructed receives
     * all tasks.
     */
    public QueueWorker() {
        DatabaseExecutor.getInstance().setListener(queue);
    }

    @Override
    public void run() {
        // A failing task is logged (the error logger also reports it), and the loop moves on to the next one.
        while (isAlive()) {
            try {
                ((Runnable) queue.take()).run();
            } catch (Exception e) {
                AppLogger.logException(e);
            }
        }
    }
}
