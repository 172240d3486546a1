package listeners;

import android.os.SystemClock;
import android.view.View;

/**
 * Click listener of the older pages: a tap within a second of the last one it took is dropped, so
 * a double tap does not act twice (as ClickListenerFactory's listeners).
 */
public abstract class SafeClickListener implements View.OnClickListener {
    private long lastClickTime;

    @Override
    public final void onClick(View view) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < 1000) {
            return;
        }
        lastClickTime = now;
        onSafeClick(view);
    }

    public abstract void onSafeClick(View view);
}
