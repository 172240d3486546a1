package com.dorlerio.aspardproject.push;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import androidx.legacy.content.WakefulBroadcastReceiver;

/**
 * Receives push notifications and forwards them to {@link GcmIntentService}.
 */
public class GcmBroadcastReceiver extends WakefulBroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // setComponent changes the received intent itself, so its extras reach this app's
        // GcmIntentService unchanged.
        ComponentName serviceName = new ComponentName(context.getPackageName(), GcmIntentService.class.getName());

        // Start the service that handles the push message
        startWakefulService(context, (intent.setComponent(serviceName)));
        // RESULT_OK reports the ordered broadcast as handled.
        setResultCode(Activity.RESULT_OK);
        System.out.println("received push notification");
    }

}
