package click;

import android.view.View;

import listeners.SafeClickListener;

/**
 * Click listeners of the older pages: the given listener behind the one-second guard against a
 * double tap (SafeClickListener).
 */
public final class ClickListeners {

    private ClickListeners() {
    }

    public static View.OnClickListener wrap(final View.OnClickListener listener) {
        return new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                listener.onClick(view);
            }
        };
    }
}
