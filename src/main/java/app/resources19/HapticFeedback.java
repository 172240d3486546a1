/*
 * Plays a short vibration on request, but only while the system haptic feedback setting is on.
 * start() fetches the vibrator, reads the setting once and registers an observer that rereads it
 * on each change. stop() clears the vibrator and unregisters the observer, so pulse() does nothing
 * before start() or after stop().
 */
package app.resources19;

import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.SystemClock;
import android.os.Vibrator;
import android.provider.Settings;

public class HapticFeedback {

    public final ContentObserver observer;

    public final Context context;

    public boolean enabled;
    public Vibrator vibrator;
    public long lastVibrateTime;

    public HapticFeedback(Context context) {
        this.context = context;
        // With a null handler, onChange is not posted to the caller's thread, so enabled can be
        // written from another thread.
        this.observer = new ContentObserver(null) {
            @Override
            public void onChange(boolean z) {
                enabled = isHapticEnabled(context);
            }
        };
    }

    public static boolean isHapticEnabled(Context context) {
        return readHapticSetting(context);
    }

    public static boolean readHapticSetting(Context context) {
        // A missing setting reads as 0, so only a stored value of 1 counts as enabled.
        return Settings.System.getInt(context.getContentResolver(),
                Settings.System.HAPTIC_FEEDBACK_ENABLED, 0) == 1;
    }

    public void start() {
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        enabled = readHapticSetting(context);
        Uri uri = Settings.System.getUriFor(Settings.System.HAPTIC_FEEDBACK_ENABLED);
        context.getContentResolver().registerContentObserver(uri, false, observer);
    }

    public void stop() {
        vibrator = null;
        context.getContentResolver().unregisterContentObserver(observer);
    }

    // Short vibration, throttled to at most one every 125 ms
    public void pulse() {
        if (vibrator != null && enabled) {
            long time = SystemClock.uptimeMillis();
            // Skips any call within 125 ms of the last vibration, e.g. after one at uptime 1000, a
            // call at 1100 is dropped and one at 1125 vibrates.
            if (time - lastVibrateTime >= 125L) {
                vibrator.vibrate(5L);
                lastVibrateTime = time;
            }
        }
    }
}
