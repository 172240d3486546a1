package com.batch.android;

import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.batch.android.g.c.c_2;

/**
 * Broadcast receiver that shows the notification carried by an alarm intent
 */
@com.batch.android.a.a_2
public class AlarmNotificationBroadcastReceiver extends BroadcastReceiver
{
    @Override
    public void onReceive( Context c, Intent intent )
    {
        // Delegate everything to the notification helper
        if ( intent == null || c == null )
        {
            // Without both a context and an intent there is nothing to read or post, so the
            // receiver returns quietly.
            return;
        }

        c_2 helper = c_2.a( intent );
        String identifier = c_2.b( intent );

        // When c_2.a finds nothing in this intent, no notification is built or posted.
        if ( helper != null )
        {
            Notification notif = helper.b( c );
            // A null result from b is dropped and never passed on to a.
            if (notif != null) {
                helper.a( c, identifier, notif );
            }
        }
    }
}
