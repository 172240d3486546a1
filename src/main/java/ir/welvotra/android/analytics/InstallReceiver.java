/*
 * Forwards each received broadcast intent unchanged to WebEngage analytics as an install event,
 * with no filtering of its own.
 */
package ir.welvotra.android.analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.webengage.sdk.android.WebEngage;

public class InstallReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        WebEngage.get().analytics().installed(intent);
    }
}
