package com.batch.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.batch.android.g.a.b.e_2;

/**
 * Broadcast receiver notified when the location providers change
 */
@com.batch.android.a.a_2
public class ProvidersChangedBroadcastReceiver extends BroadcastReceiver
{
    /**
     * Runs on every providers change. The intent and its extras are never read.
     */
    @Override
    public void onReceive( Context context, Intent intent )
    {
        // Notify that Location configs may have changed
        e_2.a().d( context );
    }
}
