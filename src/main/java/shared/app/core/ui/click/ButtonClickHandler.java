package shared.app.core.ui.click;

import android.view.View;

import listeners.SafeClickListener;

/**
 * Wraps a page's click listener so a double tap reaches it once (the older pages' SafeClickListener:
 * a tap within a second of the last one taken is dropped).
 */
public final class ButtonClickHandler {
    private ButtonClickHandler() {
    }

    public static View.OnClickListener wrap(final View.OnClickListener listener) {
        return new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                listener.onClick(view);
            }
        };
    }

    public static View.OnClickListener create(View.OnClickListener listener) {
        return wrap(listener);
    }
}
