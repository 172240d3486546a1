package com.cyvirel.app.managers.service.task;

/** What a service task tells its page: the data the server holds for it, or why there is none. */
public interface ServiceTaskListener {
    void onTaskDone(String data);

    void onTaskFailed(String message);
}
