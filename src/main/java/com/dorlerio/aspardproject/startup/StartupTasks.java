package com.dorlerio.aspardproject.startup;

import com.dorlerio.aspardproject.app.MyApplication;

/**
 * What the first app does once it has started: no payment is under way yet, so the card screens may
 * send (MyApplication.ready holds back a payment while one is being sent).
 */
public final class StartupTasks {

    private StartupTasks() {
    }

    public static void run() {
        MyApplication.ready = true;
    }
}
