package listener;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that lets one click through and drops the clicks that follow it within
 * {@link #INTERVAL_MS} (a double tap opens a page once). A clock behind the last click (set back)
 * lets the click through.
 */
public interface ClickListener extends View.OnClickListener {
    long INTERVAL_MS = 600;

    void onSingleClick(View view);

    @Override
    default void onClick(View view) {
        long now = SystemClock.elapsedRealtime();
        if (now >= LastClick.at && now - LastClick.at < INTERVAL_MS) {
            return;
        }
        LastClick.at = now;
        onSingleClick(view);
    }

    /** When the last click went through. */
    final class LastClick {
        static long at = -INTERVAL_MS;

        private LastClick() {
        }
    }
}
