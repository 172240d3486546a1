/*
 * Hands every broadcast this receiver gets, with its intent, to the WebEngage analytics install
 * call, doing no filtering of its own.
 */
package com.cyvirel.app.eventTracking;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.webengage.sdk.android.WebEngage;

/**
 * Reports the install broadcast to WebEngage analytics
 */

public class InstallReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        WebEngage.get().analytics().installed(intent);
    }
}
