package com.cyvirel.app.managers.dispatch;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs handed-over tasks on the main thread, in the order they were dispatched.
 */
public class Dispatcher {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void dispatch(Runnable task) {
        handler.post(task);
    }
}
