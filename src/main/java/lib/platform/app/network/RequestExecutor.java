package lib.platform.app.network;

import network.ApiCallback;

/** Sends one request of the older form (op code and extra JSON data); the answer or error goes to the callback. */
public interface RequestExecutor {
    void setCallback(ApiCallback callback);

    void execute();
}
