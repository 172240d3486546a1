package com.cyvirel.app.managers.gcm;

import android.content.Context;

import com.cyvirel.app.App;

import shared.app.core.callback.PushListCallback;

/**
 * A push left to the running app: its push list is fetched from the back end, and what is new is kept
 * and announced to the app's notification lists.
 */
public class GcmDispatchTask implements Runnable {
    private final Context context;

    public GcmDispatchTask(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void run() {
        App.getComponent().pushDataManager().requestPushList(new PushListCallback());
    }
}
