/*
 * Runs callback work through a priority queue and delivers each result on a chosen thread.
 * dispatch wraps a ResultCallback in a PrioritizedTask whose run calls compute on whichever thread
 * executes the task, then posts onResult to the main looper or to a private background thread. The
 * queue lives in listener and must be set through setListener before any submit or dispatch,
 * because enqueue is called on it directly and a null queue throws NullPointerException.
 */
package database;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import app.tasks.PrioritizedTask;
import app.tasks.PriorityTaskQueue;

public class DatabaseExecutor {
    public PriorityTaskQueue listener = null;
    public final Handler backgroundHandler;
    public final Handler mainHandler;

    /**
     * Starting the HandlerThread before getLooper is what gives the background handler a live
     * looper; each instance owns one such thread.
     */
    public DatabaseExecutor() {
        mainHandler = new Handler(Looper.getMainLooper());
        HandlerThread handlerThread = new HandlerThread("databaseHandlerBackThread");
        handlerThread.start();
        Looper looper = handlerThread.getLooper();
        backgroundHandler = new Handler(looper);
    }

    public static DatabaseExecutor getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * The JVM initializes this holder the first time INSTANCE is read, which happens in
     * getInstance, so the executor and its thread are built then and only once.
     */
    public static abstract class InstanceHolder {
        // Lazy-loaded singleton instance
        public static final DatabaseExecutor INSTANCE = new DatabaseExecutor();
    }

    public void submit(int priority, ResultCallback callback) {
        dispatch(priority, false, callback);
    }

    public void dispatch(int priority, boolean postToBackground, ResultCallback callback) {
        PrioritizedTask task = new PrioritizedTask(priority) {
            @Override
            public void run() {
                Object result = callback.compute();

                // Reached only if compute returns normally; a throw from compute means no onResult
                // is posted.
                Runnable postExecution = () -> callback.onResult(result);
                if (postToBackground) {
                    backgroundHandler.post(postExecution);
                } else {
                    mainHandler.post(postExecution);
                }
            }
        };

        listener.enqueue(task);
    }

    public void submitWithDefaultPriority(ResultCallback callback) {
        submit(1, callback);
    }

    public void setListener(PriorityTaskQueue listener) {
        this.listener = listener;
    }
}
