package executor;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The background executor the older screens hand to their dialogs (one shared thread pool). */
public class ExecutorProvider {
    private static ExecutorService executor;

    public synchronized Executor get() {
        if (executor == null) {
            executor = Executors.newCachedThreadPool();
        }
        return executor;
    }
}
